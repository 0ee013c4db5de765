/*
 * Bank card record, Serializable; cardNo, bankCode and bankName are required, the other fields
 * nullable.
 */
package com.rj.payinjoy.data.apidata

import java.io.Serializable

data class BankCardBean(
        val cardNo:String,
        val mobile:String?,
        val bankBackGround:String?,
        val bankLogo:String?,
        val bankCode:String,
        val bankName:String,
        val cardType:String?,
        val dailyQuota:String?,
        val singleQuota:String?
) : Serializable
