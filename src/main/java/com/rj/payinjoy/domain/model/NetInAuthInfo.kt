package com.rj.payinjoy.domain.model

import com.google.gson.annotations.SerializedName
import com.rj.payinjoy.domain.mudeltype.CompanyType
import com.rj.payinjoy.domain.mudeltype.SettleType
import com.rj.payinjoy.domain.tools.fromchecker.conditions.NonNullCondition

/**
 * @function: 商家入网认证信息
 */
data class NetInAuthInfo internal constructor(
    /**
     * 入网类型编码
     */
    @SerializedName("entry_mer_type")
    val netInType: Int,

    /**
     * 商户名称
     */
    @NonNullCondition(id = 1, nullTip = "请扫描上传营业执照")
    @SerializedName("mer_name")
    var companyName: String? = null,

    /**
     * 营业执照注册号码
     */
    @NonNullCondition(id = 2, nullTip = "请重新扫描上传营业执照")
    @SerializedName("license_code")
    var licenseNumber: String? = null,

    /**
     * 商户类型
     */
    @NonNullCondition(id = 3, nullTip = "请选择商户类型")
    @SerializedName("mer_type",)
    var companyType: CompanyType? = null,

    /**
     * 商户短名称
     */
    @NonNullCondition(id = 4, nullTip = "请输入店铺名称")
    @SerializedName("mer_short_name")
    var shopName: String? = null,

    /**
     * 经营类目编码
     */
    @NonNullCondition(id = 5, nullTip = "请选择经营类目")
    @SerializedName("sd_category_code")
    var runningCategory: String? = null,

    /**
     * 行业类别编码
     */
    @NonNullCondition(id = 6, nullTip = "请选择行业类别")
    @SerializedName("biz_category_code")
    var runningType: String? = null,

    /**
     * 经营地址省份编码
     */
    @NonNullCondition(id = 7, nullTip = "请选择经营地址")
    @SerializedName("province_code")
    var runningProvince: String? = null,

    /**
     * 经营地址城市编码
     */
    @NonNullCondition(id = 8, nullTip = "请选择经营城市")
    @SerializedName("city_code")
    var runningCity: String? = null,

    /**
     * 经营区县编码
     */
    @NonNullCondition(id = 9, nullTip = "请选择经营区县")
    @SerializedName("district_code")
    var runningCounty: String? = null,

    /**
     * 经营地址详细信息
     */
    @NonNullCondition(id = 10, nullTip = "请输入详细地址")
    @SerializedName("cust_addr")
    var runningAddressDetail: String? = null,

    /**
     * 商户电话号码
     */
    @NonNullCondition(id = 11, nullTip = "请输入商户电话")
    @SerializedName("cust_tel")
    var phoneNumber: String? = null,

    /**
     * 邮箱地址
     */
    @NonNullCondition(id = 12, nullTip = "请输入电子邮箱")
    @SerializedName("customer_email")
    var email: String? = null,

    /**
     * 结算账号类型
     */
    @NonNullCondition(id = 13, nullTip = "请选择结算类型")
    @SerializedName("bank_acct_type")
    var settleType: SettleType? = null,
    /**
     * 结算账户姓名
     */
    @NonNullCondition(id = 14, nullTip = "请重新选择结算类型")
    @SerializedName("card_name")
    var bankAccountName: String? = null,
    /**
     * 结算账户账号
     */
    @NonNullCondition(id = 15, nullTip = "请输入银行账号")
    @SerializedName("card_id_mask")
    var bankAccount: String? = null,
    /**
     * 开户行编码
     */
    @NonNullCondition(id = 16, nullTip = "请选择开户银行")
    @SerializedName("bank_code")
    var bankCode: String? = null,
    /**
     * 银行网点省份编码
     */
    @NonNullCondition(id = 17, nullTip = "请选择银行网点")
    @SerializedName("prov_code")
    var bankProvince: String? = null,
    /**
     * 银行网点城市编码
     */
    @NonNullCondition(id = 18, nullTip = "请选择银行网点城市")
    @SerializedName("area_code")
    var bankCity: String? = null,
    /**
     * 银行网点区县编码
     */
    @NonNullCondition(id = 19, nullTip = "请选择银行网点城市")
    @SerializedName("region_code")
    var bankCounty: String? = null,
    /**
     * 开户支行编码
     */
    @NonNullCondition(id = 19, nullTip = "请选择开户支行")
    @SerializedName("open_acc_banktype")
    var bankBranchCode: String? = null,
    @SerializedName("open_acc_bankname")
    var bankBranchName: String? = null,


)
