/*
 * Converts API beans and local cache entities into the domain models the screens use, and converts
 * some domain models back into cache entities. Each function is an internal extension on one
 * source type that copies fields, replaces nulls with empty strings, zero or empty lists, and
 * formats amounts and statuses into display strings or rich text. Several mappers call other
 * mappers for nested items, such as bank cards, banners, client rows and withdrawal records. Two
 * mappers throw ApiException instead of returning a model, so their callers must handle that
 * exception. No state is shared; each call reads only its receiver and arguments.
 */
package com.rj.payinjoy.domainimpl

import com.rj.payinjoy.data.apidata.AreaBean
import com.rj.payinjoy.data.apidata.BankCardBean
import com.rj.payinjoy.data.apidata.BannerBean
import com.rj.payinjoy.data.apidata.CashProductBean
import com.rj.payinjoy.data.apidata.CashProductBeanWrapper
import com.rj.payinjoy.data.apidata.CustomerCenterBean
import com.rj.payinjoy.data.apidata.DefTradeCardBean
import com.rj.payinjoy.data.apidata.DictParentBean
import com.rj.payinjoy.data.apidata.ExtractionIncomeRecordBean
import com.rj.payinjoy.data.apidata.ExtractionRecordItemBean
import com.rj.payinjoy.data.apidata.GetCashResultBean
import com.rj.payinjoy.data.apidata.HomeBean
import com.rj.payinjoy.data.apidata.LoginResultBean
import com.rj.payinjoy.data.apidata.MyCardBagBean
import com.rj.payinjoy.data.apidata.MyDevicesDataBean
import com.rj.payinjoy.data.apidata.PayAccountBean
import com.rj.payinjoy.data.apidata.ProductBean
import com.rj.payinjoy.data.apidata.QRCodeShareBgInfoBean
import com.rj.payinjoy.data.apidata.RebateBean
import com.rj.payinjoy.data.apidata.RebateBillDetailBean
import com.rj.payinjoy.data.apidata.SupportBanksBean
import com.rj.payinjoy.data.apidata.TradeBillDetail
import com.rj.payinjoy.data.apidata.TradeBillDetailV2
import com.rj.payinjoy.data.apidata.UmsMemberInvitationListBean
import com.rj.payinjoy.data.apidata.UmsMemberInvitationTotalBean
import com.rj.payinjoy.data.apidata.UserInfoBean
import com.rj.payinjoy.data.cache.dp.ImUserEntity
import com.rj.payinjoy.data.cache.dp.UserEntity
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.domain.model.CashProduct
import com.rj.payinjoy.domain.model.CashProductWrapper
import com.rj.payinjoy.domain.model.ClientItem
import com.rj.payinjoy.domain.model.CustomerCenterResp
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domain.model.ExtractionIncomeRecordResp
import com.rj.payinjoy.domain.model.ExtractionRecordItem
import com.rj.payinjoy.domain.model.GetCashBaseData
import com.rj.payinjoy.domain.model.HomeResp
import com.rj.payinjoy.domain.model.HomeTradeInfo
import com.rj.payinjoy.domain.model.ImUserInfo
import com.rj.payinjoy.domain.model.ImageBannerInfo
import com.rj.payinjoy.domain.model.LoginResult
import com.rj.payinjoy.domain.model.MyCardBagResp
import com.rj.payinjoy.domain.model.MyClientListResp
import com.rj.payinjoy.domain.model.MyClientStatisticsInfo
import com.rj.payinjoy.domain.model.MyDevicesData
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.model.ProductInfo
import com.rj.payinjoy.domain.model.QAModel
import com.rj.payinjoy.domain.model.QAModelGroup
import com.rj.payinjoy.domain.model.QRCodeBgInfo
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.domain.model.QrCodeCard
import com.rj.payinjoy.domain.model.QuickPayResult
import com.rj.payinjoy.domain.model.RebateDetailInfo
import com.rj.payinjoy.domain.model.RebateItemInfo
import com.rj.payinjoy.domain.model.SupportBanksItem
import com.rj.payinjoy.domain.model.TotalClientStatisticsInfo
import com.rj.payinjoy.domain.model.TradeBillDetailResp
import com.rj.payinjoy.domain.model.TradeBillItem
import com.rj.payinjoy.domain.model.UserInfoResp
import com.rj.payinjoy.domain.model.UserProfile
import com.rj.payinjoy.domain.mudeltype.Gender
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.domain.toNoNull
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.toRichText
import com.rj.payinjoy.domain.divide
import com.rj.payinjoy.domain.emptyToNull

/**
 * Maps the cached user to a profile: the stored gender code is turned back into a Gender through
 * Gender.codeOf, and the entity's isApproved flag becomes isMerAuth.
 */
internal fun UserEntity.mapToUserProfile(): UserProfile {
    return UserProfile(
        nickName = username,
        avatar = avatar,
        phone = phoneNumber,
        gender = Gender.codeOf(gender),
        realName = realName,
        idCard = idCardNo,
        isAuth = isAuth,
        isMerAuth = isApproved,
        levelName = levelName,
        memberType = memberType
    )
}

/**
 * Reverse of mapToUserProfile for storage: nullable text fields become empty strings, a missing
 * gender is saved as the code of Gender.UNKNOWN, and phone is copied without a default.
 */
internal fun UserProfile.mapToUserEntity(): UserEntity =
    UserEntity(
        username = nickName.orEmpty(),
        avatar = avatar.orEmpty(),
        phoneNumber = phone,
        gender = (gender ?: Gender.UNKNOWN).code,
        realName = realName.orEmpty(),
        idCardNo = idCard.orEmpty(),
        isAuth = isAuth,
        isApproved = isMerAuth,
        levelName = levelName.toNoNull(),
        memberType = memberType.toNoNull()
    )

/**
 * 我的卡包
 */
internal fun MyCardBagBean.mapToMyCardBagResp(): MyCardBagResp {
    // A null card list stays null rather than becoming empty; every card in this list is marked as
    // a credit card, and every card in the debit list below is marked as not credit.
    val creditList = creditCards?.map { cardBean ->
        cardBean.mapToBankCardInfo(true)
    }
    val debitList = debitCards?.map { cardBean ->
        cardBean.mapToBankCardInfo(false)
    }
    return MyCardBagResp(creditCards = creditList, debitCards = debitList)
}

/**
 * Builds the limit description from the two quota strings, each followed by 万. For example, single
 * "5" and daily "20" give "单笔5万 单日20万", only daily "20" gives "单日20万", and both null or empty give
 * "".
 */
internal fun BankCardBean.mapToBankCardInfo(isCreditCard: Boolean): BankCardInfo {
    val quota = if (singleQuota.isNullOrEmpty())
        if (dailyQuota.isNullOrEmpty()) "" else "单日${dailyQuota}万"
    else
        "单笔${singleQuota}万" + if (dailyQuota.isNullOrEmpty()) "" else " 单日${dailyQuota}万"

    // A missing mobile number becomes an empty string; the quota text built above is stored as
    // cardDesc.
    return BankCardInfo(
        cardNo = cardNo,
        bankBackGround = bankBackGround,
        bankLogo = bankLogo,
        bankCode = bankCode,
        bankName = bankName,
        cardType = cardType,
        cardDesc = quota,
        isCreditCard = isCreditCard,
        phoneNumber = mobile ?: ""
    )
}

/**
 * 首页数据
 */
internal fun HomeBean.mapToHomeResp(): HomeResp {
    // A missing maximum becomes Double.MAX_VALUE and a missing minimum becomes 0.0, so a product
    // without bounds accepts any amount from zero upward.
    val productList = productList.map { productBean: ProductBean ->
        ProductInfo(
            productNo = ProductNo.codeOf(productBean.productNo),
            name = productBean.productName,
            desc = productBean.productDesc ?: "",
            maxAmount = productBean.maxTradeAmount ?: Double.MAX_VALUE,
            minAmount = productBean.minTradeAmount ?: 0.0
        )
    }

    // All news lines are merged into one newline-separated string; an empty list gives "".
    val newsInfo = newsList.joinToString("\n")
    val bannerList = bannerList.map { it.mapToImageBannerInfo() }

    // The trade end time from the totals is exposed as expirationDate, and tradeExist decides
    // whether a trade detail is shown.
    val tradeInfo = HomeTradeInfo(
        lastMonthAmount = tradeTotal.lastMonthAmount,
        thisMonthAmount = tradeTotal.thisMonthAmount,
        todayAmount = tradeTotal.todayAmount,
        haveTradeDetail = tradeExist,
        expirationDate = tradeTotal.tradeEndTime
    )

    return HomeResp(
        products = productList,
        news = newsInfo,
        banners = bannerList,
        tradeInfo = tradeInfo
    )
}

/**
 * A missing banner link becomes an empty string.
 */
internal fun BannerBean.mapToImageBannerInfo(): ImageBannerInfo {
    return ImageBannerInfo(
        imageUrl = imageUrl,
        bannerUrl = bannerUrl ?: ""
    )
}

// 账单区域
internal fun TradeBillDetail.mapToTradeBillItem(): TradeBillItem {
    // The date is shown on two lines, weekday above date, and the server's status text is prefixed
    // with "实时收款 ". A missing record type becomes 0.
    return TradeBillItem(
        orderNo = orderNo ?: "",
        tradeDate = "$dayWeek\n$tradeDate",
        tradeAmount = amount.formatToDollar(),
        tradeStatus = tradeStatusCode,
        tradeStatusName = "实时收款 $tradeStatus",
        isCurrentMonth = isCurrentMonth,
        tradeLogo = tradeLogo,
        recordType = recordType ?: 0
    )
}

/**
 * Rebate records always have status 1. Record type 2 is labelled "其他奖励收入"; any other value, null
 * included, is labelled "实时分润 交易成功".
 */
internal fun TradeBillDetailV2.mapToTradeBillItem(): TradeBillItem {
    return TradeBillItem(
        orderNo = orderNo ?: "",
        tradeDate = "$rebateWeek\n$rebateDate",
        tradeAmount = rebateAmount.formatToDollar(),
        tradeStatus = 1,
        tradeStatusName = if (recordType == null || recordType != 2) "实时分润 交易成功" else "其他奖励收入",
        isCurrentMonth = isCurrentMonth,
        tradeLogo = tradeLogo,
        recordType = recordType ?: 0
    )
}

internal fun TradeBillDetail.mapToTradeBillDetailResp(): TradeBillDetailResp {
    // Status code 1 and 2 each get their own colour, and every other code shares a third; the same
    // colour is applied to both the trade and the settle status labels.
    val bgColor = when (tradeStatusCode) {
        1 -> "#00B552"
        2 -> "#D6D7D6"
        else -> "#FAB550"
    }
    // Only the received amount starts with a rich-text ￥ sign styled with toRichText("#333333",
    // 15); the other amounts get a plain "￥" prefix. A missing order number or remark becomes "".
    return TradeBillDetailResp(
        receivedAmount = "￥".toRichText("#333333", 15) + receivedAmount.formatToDollar(),
        tradeMethod = tradeMethod,
        tradeAmount = "￥" + amount.formatToDollar(),
        tradeFee = "￥" + tradeFee.formatToDollar(),
        tradeTime = tradeTime,
        tradeBillNo = orderNo ?: "",
        settleCardNo = settleCardNo,
        tradeStatus = tradeStatus.toRichText(bgColor),
        settleStatus = settleStatus.toRichText(bgColor),
        tradeRemark = remark ?: ""
    )
}

/**
 * Uses the same status colour table as the TradeBillDetail mapper and adds a RebateDetailInfo
 * block for the rebate split.
 */
internal fun RebateBillDetailBean.mapToTradeBillDetailResp(): TradeBillDetailResp {
    val bgColor = when (tradeStatusCode) {
        1 -> "#00B552"
        2 -> "#D6D7D6"
        else -> "#FAB550"
    }
    // Unlike the TradeBillDetail mapper, orderNo and remark are passed without defaults. Terminal
    // and settle prices are each written as the formatted rate, then "%+", then the formatted fee.
    return TradeBillDetailResp(
        receivedAmount = ("￥".toRichText("#333333", 15) + receivedAmount.formatToDollar()),
        tradeMethod = tradeMethod,
        tradeAmount = "￥" + amount.formatToDollar(),
        tradeFee = "￥" + tradeFee.formatToDollar(),
        tradeTime = tradeTime,
        tradeBillNo = orderNo,
        settleCardNo = settleCardNo,
        tradeStatus = tradeStatus.toRichText(bgColor),
        settleStatus = settleStatus.toRichText(bgColor),
        tradeRemark = remark,
        rebateInfo = RebateDetailInfo(
            rebateAmount = ("￥".toRichText("#333333", 15) + rebateAmount.formatToDollar()),
            merName = merName,
            merAccount = merPhone,
            terminalPrice = terminalRate.formatToReal() + "%+" + terminalFee.formatToReal(),
            isAgentMer = isAgentMer,
            proxyName = agentName ?: "",
            proxyAccount = agentPhone ?: "",
            proxyPrice = settleRate.formatToReal() + "%+" + settleFee.formatToReal()
        )
    )

}

/**
 * 提现结果
 */
internal fun GetCashResultBean.mapToGetCashResult(message: String): QuickPayResult {
    // Order status 1 is turned into an ApiException with code 9999 and the server message, so the
    // caller gets an error instead of a result; every other status returns a QuickPayResult.
    if (orderStatus == 1) {
        throw ApiException(9999, message)
    }
    return QuickPayResult(
        orderNo = orderNo,
        orderStatus = orderStatus,
        message = message
    )
}

//快捷支付产品
internal fun CashProductBean.mapToCashProduct(): CashProduct {
    // Plain field copy; mapToCashProductWrapper uses it for each product in the list.
    return CashProduct(
        productId = productId,
        minTradeAmount = minTradeAmount,
        maxTradeAmount = maxTradeAmount,
        verifyTypeId = verifyTypeId,
        productName = productName
    )
}


//快捷支付支持的银行
internal fun SupportBanksBean.mapToSupportBanksItem(): SupportBanksItem {
    // Both quotas are divided by 10000 and formatted with the unit 万, then joined as single/daily
    // with "/". The time window is written as "begin~end".
    return SupportBanksItem(
        bankLogo = bankLogo,
        bankName = bankName,
        collection = "${singleQuota.divide(10000).formatToReal(unit = "万")}" +
                    "/" + "${dailyQuota.divide(10000).formatToReal(unit = "万")}",
        timeRange = "$tradeBeginTime~$tradeEndTime"
    )
}


/**
 * Copies only the IM login credentials from the login response.
 */
internal fun LoginResultBean.mapToLoginResult(): LoginResult {
    return LoginResult(
        imUsername = imUsername,
        imPassword = imPassword,
        imUuid = imUuid
    )
}


internal fun UmsMemberInvitationTotalBean.mapToMyClientListResp(): MyClientListResp {
    // A null page or a null inner list gives an empty mutable list, so clients is never null.
    val invitationList = invitationDtoList?.list?.map { bean ->
        bean.mapToClientItem()
    } ?: mutableListOf()

    // Member trade amounts are formatted with the 元 unit; the counts are copied unchanged.
    val myStatistics = MyClientStatisticsInfo(
        totalNum = totalNum,
        directNum = directNum,
        teamNum = teamNum,
        monthAddNum = monthAddNum,
        monthDirectAddNum = monthDirectAddNum,
        monthTeamAddNum = monthTeamAddNum,
        tradeAmount = tradeAmount.formatToDollar("元"),
        agentTradeAmount = agentTradeAmount.formatToDollar("元"),
    )
    val totalStatistics = TotalClientStatisticsInfo(
        noTradeAuth = noTradeNotAuthNum,
        noTrade = noTradeAuthNum,
        active = activeNum,
        lost = lossNum,
    )

    // isEmpty is always false here, even when the client list is empty.
    return MyClientListResp(
        isEmpty = false,
        clients = invitationList,
        myClientStatistics = myStatistics,
        totalClientStatistics = totalStatistics
    )
}

internal fun UmsMemberInvitationListBean.mapToClientItem(): ClientItem {
    return ClientItem(
        id = memberId,
        avatar = avatar,
        phoneNumber = phone,
        status = inviteesCode,
        statusName = inviteesLabel,
        registerTime = registerTime,
        remarkName = remark
    )
}


/**
 * Trade amounts are prefixed with ￥, invitee counts get the 人 suffix, missing level names become
 * "", and null rate and template lists become empty lists.
 */
internal fun UserInfoBean.mapToUserInfoResp(): UserInfoResp {
    return UserInfoResp(
        memberId = memberId,
        imUsername = imUsername,
        registerTime = registerTime,
        authStatus = authStatusDesc,
        phoneNumber = phone,
        realName = realName,
        userLevelName = levelName ?: "",
        rebateLevel = rebateLevel ?: "",
        attribute = inviteesLabel,
        thisMonthTradeAmount = "￥${monthTradeAmount.formatToDollar()}",
        totalTradeAmount = "￥${tradeAmount.formatToDollar()}",
        lowerLevelUserCount = "${inviteesNum}人",
        lowerLevelUserAuthCount = "${authInviteesNum}人",
        remark = remark,
        isBindDevice = isBindDevice,
        memberType = memberType,
        isAgent = isAgent,
        deviceNum = deviceNum,
        ownDeviceNum = ownDeviceNum,
        templateList = templateList ?: emptyList(),
        deviceRateList = deviceRateList ?: emptyList(),
        settleRateList = settleRateList ?: emptyList()
    )
}

//客服中心数据
internal fun CustomerCenterBean.mapToCustomerCenterResp(): CustomerCenterResp {
    // Hot questions and the regular help types are mapped to QAModel in the same way.
    val hotQAList = hotHelpList.map { helpInfo ->
        QAModel(
            typeId = helpInfo.typeId,
            typeName = helpInfo.typeName,
            typeDesc = helpInfo.typeDesc
        )
    }

    val qaList = helpTypeList.map { helpInfo ->
        QAModel(
            typeId = helpInfo.typeId,
            typeName = helpInfo.typeName,
            typeDesc = helpInfo.typeDesc
        )
    }

    // Always yields two groups in fixed order, hot questions first and common questions second,
    // even when a group's list is empty.
    val qaModelList = listOf(
        QAModelGroup(
            groupName = "热门问题",
            qaList = hotQAList
        ),
        QAModelGroup(
            groupName = "常见问题",
            qaList = qaList
        )
    )

    // The helper account becomes the customer-service IM username and the tutor phone becomes the
    // teacher's IM username; h5LinkDto is passed by position as the fourth argument.
    return CustomerCenterResp(
        customerServiceImUsername = helper,
        myTeacherImUsername = tutorPhone,
        helpList = qaModelList,
        h5LinkDto
    )
}

//快捷支付支持的产品
internal fun CashProductBeanWrapper.mapToCashProductWrapper(): CashProductWrapper {
    // Keeps the city code and maps each product with mapToCashProduct.
    return CashProductWrapper(
        cityCode = cityCode,
        products = list.map { it.mapToCashProduct() }
    )
}

//默认交易银行卡
internal fun DefTradeCardBean.mapToDefTradeCard(isCreditCard: Boolean): GetCashBaseData {
    // For a credit card, a bean that reports isEmpty() raises ApiException(-1) asking the user to
    // add one. The non-null assertions below throw NullPointerException when bankCode, bankName,
    // cardNo, mobile or realName is null; only idCard has a default.
    if (isCreditCard && isEmpty()) throw ApiException(-1, "您还没有添加信用卡")
    return GetCashBaseData(
        bankCode = bankCode!!,
        bankName = bankName!!,
        cardNo = cardNo!!,
        phoneNumber = mobile!!,
        realName = realName!!,
        idCard = idCard ?: "",
        isCreditCard = isCreditCard
    )
}

//二维码分享背景图
internal fun QRCodeShareBgInfoBean.mapToQRCodeShareInfo(): QRCodeShareInfo {
    // Each background entry becomes a QRCodeBgInfo holding its name and URL.
    return QRCodeShareInfo(
        shareUrl = shareUrl,
        qrCodeUrl = qrCodeUrl,
        backgroundList = backGroundList.map {
            QRCodeBgInfo(
                bgName = it.backGroundName,
                bgUrl = it.backGroundUrl
            )
        }
    )

}

/**
 * The rebate time is the date followed directly by the weekday with no separator; a null weekday
 * is passed through toNoNull.
 */
internal fun RebateBean.mapToRebateItemInfo(): RebateItemInfo {
    return RebateItemInfo(
        rebateAmount = rebateAmount.formatToDollar(), //分润金额
        tradeAmount = tradeAmount.formatToDollar(), //交易金额
        rebateTime = "$rebateDate${rebateWeek.toNoNull()}" //分润时间
    )
}

/**
 * The withdrawal count becomes a string, and each record in the page list is mapped with
 * mapToExtractionRecordItem.
 */
internal fun ExtractionIncomeRecordBean.mapToExtractionIncomeRecordResp(): ExtractionIncomeRecordResp {
    return ExtractionIncomeRecordResp(
        cashAmount = cashAmount.formatToDollar(),
        cashNum = cashNum.toString(),
        cashFee = cashFee.formatToDollar(),
        receivedAmount = receivedAmount.formatToDollar(),
        recordList = cashDtoList.list.map { it.mapToExtractionRecordItem() }
    )
}

internal fun ExtractionRecordItemBean.mapToExtractionRecordItem(): ExtractionRecordItem {
    // Withdrawal statuses 0, 2, 3 and 4 each have their own label colour; any other status, 1
    // included, falls back to #333333.
    val bgColor = when (cashStatus) {
        0 -> "#619AF5"
        2 -> "#FF882B"
        3 -> "#2EC56D"
        4 -> "#FF4242"
        else -> "#333333"
    }
    // The amount always carries a leading "+".
    return ExtractionRecordItem(
        amount = "+${cashAmount.formatToDollar()}",
        status = cashStatusDesc.toRichText(bgColor),
        cashTime = cashTime
    )
}

//ImUser
internal fun ImUserInfo.mapToImUserEntity(): ImUserEntity = ImUserEntity(
    username = username,
    nickname = nickname?.emptyToNull() ?: username,
    avatar = avatar.toNoNull()
)

/**
 * A null cached IM user maps to null instead of throwing.
 */
internal fun ImUserEntity?.mapToImUserInfo(): ImUserInfo? =
    this?.let { ImUserInfo(username = it.username, avatar = it.avatar, nickname = it.nickname) }

/**
 * For the logged-in user, the cached phone number serves as the IM username and the cached
 * username becomes the nickname.
 */
internal fun UserEntity.mapToImUserInfo(): ImUserInfo = ImUserInfo(
    username = phoneNumber,
    nickname = username,
    avatar = avatar
)

//省市区实体转化
internal fun AreaBean.mapToDict(): Dict = Dict(
    id = code,
    name = name,
    children = items?.map { it.mapToDict() }
)

/**
 * Builds a three-level region tree from nested maps keyed by name. For example, {"A": code "1",
 * items {"B": code "11", items {"C": "111"}}} becomes Dict("1","A") holding Dict("11","B") holding
 * Dict("111","C"); the third level is built with the two-argument Dict.
 */
internal fun Map<String, DictParentBean>.mapToDictList() = this.map {
    Dict(
        it.value.code, it.key,
        it.value.items.map { child ->
            Dict(
                child.value.code, child.key,
                child.value.items.map { item -> Dict(item.value, item.key) }
            )
        }
    )
}

/**
 * Every entry whose device type code is 2 becomes a QR code card, while only the first entry with
 * code 1 becomes the device; device is null when there is no such entry. Card fields go through
 * toNoNull, and the device fields are copied as they are.
 */
internal fun List<MyDevicesDataBean>.mapToMyDevicesData(): MyDevicesData =
    MyDevicesData(
        cards = this.filter { it.deviceType.code == 2 }
            .map {
                QrCodeCard(
                    qrCodeNo = it.deviceNo.toNoNull(),
                    bindTime = it.bindTime.toNoNull()
                )
            },
        device = this.find { it.deviceType.code == 1 }
            ?.let {
                DevicesInfo(
                    deviceNo = it.deviceNo,
                    bindTime = it.bindTime
                )
            }
    )


/**
 * The nullable card and identity fields go through toNoNull; the member fields and bankName are
 * copied unchanged.
 */
internal fun PayAccountBean.mapToPayAccountInfo(): PayAccountInfo {
   return PayAccountInfo(
        memberId = memberId,
        phone = phone,
        bindCard = bindCard,
        realName = realName,
        first = first,
        cardNo = cardNo.toNoNull(),
        phoneNumber = mobile.toNoNull(),
        bankCode = bankCode.toNoNull(),
        idCard = idCard.toNoNull(),
        bankName = bankName
    )
}
