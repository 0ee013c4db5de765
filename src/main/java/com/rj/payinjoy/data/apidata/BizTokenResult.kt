/*
 * Token request result; Gson maps request_id and biz_token keys, and bizToken and error may be
 * null.
 */
package com.rj.payinjoy.data.apidata

import com.google.gson.annotations.SerializedName

data class BizTokenResult( @SerializedName("request_id")
                      val requestId:String,
                      @SerializedName("biz_token")
                      val bizToken:String?,
                      val error:String?)
