/*
 * Bank region with its cities; Gson reads name from title, code from value.
 */
package com.rj.payinjoy.data.apidata

import com.google.gson.annotations.SerializedName

data class BankAreaBean (@SerializedName("title") val name:String, @SerializedName("value") val code:String,val cities: List<BankAreaCityBean>)
