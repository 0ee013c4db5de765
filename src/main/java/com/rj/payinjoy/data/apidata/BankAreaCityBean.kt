/*
 * City entry; Gson fills name from JSON title and code from value.
 */
package com.rj.payinjoy.data.apidata

import com.google.gson.annotations.SerializedName

data class BankAreaCityBean(@SerializedName("title") val name:String, @SerializedName("value") val code:String)
