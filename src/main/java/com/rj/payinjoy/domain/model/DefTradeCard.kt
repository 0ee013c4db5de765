package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName

/**
 * 代还款银行卡
 */
data class DefTradeCard(

        override val bankName: String,
        override val bankCode: String,
        override val cardNo: String,
        @SerializedName("mobile") override val phoneNumber: String,

        val realName: String, // 开户人姓名 客户真实姓名
        val idCard: String, // 用户安全证号

        override val isCreditCard: Boolean
) : BankCard
