/*
 * Declares the business operations the app's features call. These cover home and red-packet data,
 * commodities and orders, clients and labels, devices, income and withdrawals, quick and scan
 * payments, net-in auth data and pictures, cards and banks, face verification, OCR, notices and
 * trade bills. Every member returns an RxJava Observable of a domain model, a String, a Boolean or
 * a list, and none returns a plain value. Writes usually take a request object from the argument
 * package, while lookups take primitives directly. Paged lists take page and size integers.
 */
package com.rj.payinjoy.domain.croe.repo

import com.rj.payinjoy.domain.ExtractionIncomeReq
import com.rj.payinjoy.domain.argument.AddCreditCardReq
import com.rj.payinjoy.domain.argument.BeServiceProviderReq
import com.rj.payinjoy.domain.argument.BindBankCardReq
import com.rj.payinjoy.domain.argument.BindBankCardSmsCodeReq
import com.rj.payinjoy.domain.argument.CreateAccountFace2FaceReq
import com.rj.payinjoy.domain.argument.CreateOrderReq
import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.argument.DeleteCreditCardReq
import com.rj.payinjoy.domain.argument.ExtractionIncomeSmsCodeReq
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.argument.PerformanceDetailReq
import com.rj.payinjoy.domain.argument.QuickPayConfirmReq
import com.rj.payinjoy.domain.argument.QuickPayReq
import com.rj.payinjoy.domain.argument.RemarkNameReq
import com.rj.payinjoy.domain.argument.SaveArrivalSettingReq
import com.rj.payinjoy.domain.argument.SettleSettingReq
import com.rj.payinjoy.domain.model.ActivitiesItem
import com.rj.payinjoy.domain.model.AdjustPriceItem
import com.rj.payinjoy.domain.model.ArrivalSettingsItem
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.BankBranchInfo
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.domain.model.BankInfo
import com.rj.payinjoy.domain.model.BusinessLicenseOCRResult
import com.rj.payinjoy.domain.model.CashProductWrapper
import com.rj.payinjoy.domain.model.ChannelAndSettleCardInfo
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.domain.model.CommodityItem
import com.rj.payinjoy.domain.model.CreateLabelInitData
import com.rj.payinjoy.domain.model.CreateOrderResult
import com.rj.payinjoy.domain.model.CustomerCenterResp
import com.rj.payinjoy.domain.model.DeviceMangerResp
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domain.model.ExtractionIncomeRecordResp
import com.rj.payinjoy.domain.model.GetCashBaseData
import com.rj.payinjoy.domain.model.GetRedPacketResult
import com.rj.payinjoy.domain.model.H5Info
import com.rj.payinjoy.domain.model.HomeManagerResp
import com.rj.payinjoy.domain.model.HomeResp
import com.rj.payinjoy.domain.model.ImUserInfo
import com.rj.payinjoy.domain.model.ImageBannerInfo
import com.rj.payinjoy.domain.model.MyCardBagResp
import com.rj.payinjoy.domain.model.MyClientListResp
import com.rj.payinjoy.domain.model.MyDevicesData
import com.rj.payinjoy.domain.model.NetInAuthBankInfo
import com.rj.payinjoy.domain.model.NetInAuthInfo
import com.rj.payinjoy.domain.model.NetInAuthInfoData
import com.rj.payinjoy.domain.model.NetInAuthInitData
import com.rj.payinjoy.domain.model.NetInAuthPictureInfoWrapper
import com.rj.payinjoy.domain.model.NetInAuthPictureUploadInfo
import com.rj.payinjoy.domain.model.NetInAuthResult
import com.rj.payinjoy.domain.model.NewestRebateInfo
import com.rj.payinjoy.domain.model.NotBindDevicesCodeItem
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.domain.model.OcrScanBankCardResp
import com.rj.payinjoy.domain.model.OcrScanIdCardResp
import com.rj.payinjoy.domain.model.OrderDetailResp
import com.rj.payinjoy.domain.model.OrderListItem
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.model.PayArg
import com.rj.payinjoy.domain.model.PaymentRecords
import com.rj.payinjoy.domain.model.PerformanceDetailResp
import com.rj.payinjoy.domain.model.ProductRateResp
import com.rj.payinjoy.domain.model.ProxyPolicyResp
import com.rj.payinjoy.domain.model.QRCodeInfo
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.domain.model.QuickPayResp
import com.rj.payinjoy.domain.model.QuickPayResult
import com.rj.payinjoy.domain.model.RedPacketBaseInfo
import com.rj.payinjoy.domain.model.ShareCopyItem
import com.rj.payinjoy.domain.model.SmsCodeResp
import com.rj.payinjoy.domain.model.SupportBanksItem
import com.rj.payinjoy.domain.model.TradeBillDetailResp
import com.rj.payinjoy.domain.model.TradeBillItem
import com.rj.payinjoy.domain.model.TradeBillItemWrapper
import com.rj.payinjoy.domain.model.UpgradeToProxyResp
import com.rj.payinjoy.domain.model.UploadImageResult
import com.rj.payinjoy.domain.model.UserInfoResp
import com.rj.payinjoy.domain.model.UserLevelResp
import com.rj.payinjoy.domain.mudeltype.AdjustPriceAction
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.domain.mudeltype.ProductNo

import io.reactivex.Observable

/**
 * Extends Repo, which holds only the service-type enum; every member here is abstract, so an
 * implementation supplies all behaviour.
 */
interface LogicRepo : Repo {


    //----------首页、基本路由----------
    //首页数据
    fun getHome(): Observable<HomeResp>

    //获取红包基本数据
    fun getRedPacketDetail(): Observable<RedPacketBaseInfo>

    //发放红包
    fun getRedPacket(): Observable<GetRedPacketResult>

    //可领取的红包数量
    fun getReceivableRedPacketCount(): Observable<Int>

    //推广码
    fun getQRCodeShareInfo(): Observable<QRCodeShareInfo>

    //二维码信息
    fun getQRCodeInfo(amount: String?): Observable<QRCodeInfo>


    /**
     * Takes no arguments, so the caller cannot choose which product's rates are returned.
     */
    fun getProductRateDetail(): Observable<ProductRateResp>

    //字典接口
    fun getAreaList(): Observable<List<Dict>>

    //获取商品列表
    fun getCommodityList(keywords: String, page: Int, size: Int): Observable<List<CommodityItem>>

    //获取商品详情
    fun getCommodityDetail(commodityId: Long): Observable<CommodityDetailResp>

    //获取订单列表
    fun getOrderList(keywords: String, page: Int, size: Int): Observable<List<OrderListItem>>

    //创建订单
    fun createOrder(req: CreateOrderReq): Observable<CreateOrderResult>

    //获取订单详情
    fun getOrderInfo(orderNo: String): Observable<CreateOrderResult>

    /**
     * Takes the same orderNo as getOrderInfo, but emits an OrderDetailResp where getOrderInfo
     * emits a CreateOrderResult; pick whichever model the caller needs.
     */
    fun getOrderDetail(orderNo: String): Observable<OrderDetailResp>

    //----------安全中心----------
    fun beServiceProvider(req: BeServiceProviderReq): Observable<String>

    /**
     * Unlike beServiceProvider above, this takes no request object and emits only a String.
     */
    fun idCardAuthentication(): Observable<String>


    //----------找代理----------

    //获取推广banner信息
    fun getSpreadBanner(): Observable<List<ImageBannerInfo>>

    //----------邀请下级----------
    //获取文案信息
    fun getShareCopyList(): Observable<List<ShareCopyItem>>

    //----------成为代理----------
    //获取申请成为代理人的初始数据
    fun getUpgradeProxyInitData(): Observable<UpgradeToProxyResp>

    //绑定员工
    fun bindTutor(mobile: String): Observable<String>

    //-----------帮助中心----------------

    //客户中心数据
    fun getCustomerCenterData(): Observable<CustomerCenterResp>

    //根据类型获取我的客户列表
    fun queryMyClientList(type: ClientType,
            isAgent: Boolean?,
            page: Int, size: Int,
            keywords: String): Observable<MyClientListResp>

    //获取其他用户信息
    fun getOtherUserInfo(userId: Long): Observable<UserInfoResp>

    //创建标签初始数据
    fun getCreateLabelInitData(labelName: String): Observable<CreateLabelInitData>

    //创建标签
    fun createLabel(req: CreateLabelInitData): Observable<String>

    //删除标签
    fun deleteLabel(labelName: String): Observable<String>

    //绑定标签
    fun bindLabelToUser(memberId: Long, label: String): Observable<String>

    //设置备注名


    fun setRemarkName(req: RemarkNameReq): Observable<String>

    //获取调价初始数据
    fun getAdjustPriceInitData(memberId: Long, action: AdjustPriceAction): Observable<List<AdjustPriceItem>>

    //调价
    fun adjustPrice(memberId: Long, action: AdjustPriceAction, rateList: List<AdjustPriceItem>): Observable<String>

    //创建设备码信息
    fun createDeviceCodeByLabel(label: String): Observable<String>


    //帮助单页详情信息
    fun getHelperDetailById(helperId: String): Observable<String>


    //获取支付参数
    fun getPayArg(productId: Int): Observable<PayArg>

    //----------我的-----------
    //我的设备数据
    fun getMyDeviceOnly(): Observable<DevicesInfo>

    //用户等级界面数据
    fun getUserLevel(): Observable<UserLevelResp>

    //查询IM用户信息
    fun queryImUserInfoByUsername(username: String): Observable<ImUserInfo>

    //----------代理-----------
    //获取结算通道和结算卡
    fun getSettleChannelAndCard(): Observable<ChannelAndSettleCardInfo>

    //结算设置
    fun settleSetting(req: SettleSettingReq): Observable<String>

    //绑定设备
    fun bindDevice(deviceNo: String): Observable<DevicesInfo>

    //起调设备数
    fun chainDeviceNum(num: Int, memberId: Long): Observable<String>

    //----------辅帮-----------
    //我的设备列表
    fun getMyDevice(): Observable<MyDevicesData>

    //设备出蓝列表数据
    fun getDeviceManagerData(): Observable<DeviceMangerResp>

    //管理端首页数据
    fun getManagerHomeData(): Observable<HomeManagerResp>

    //未绑定的设备出蓝码
    fun getNotBindDevicesCodeList(page: Int, size: Int): Observable<List<NotBindDevicesCodeItem>>

    //----------团队-----------
    //根据时间段查询我的个人业绩
    fun getPerformanceDetail(req: PerformanceDetailReq): Observable<PerformanceDetailResp>

    //----------提现-----------
    //提现
    fun extractionIncome(req: ExtractionIncomeReq): Observable<String>

    //提现短信验证码
    fun sendExtractionIncomeSmsCode(req: ExtractionIncomeSmsCodeReq): Observable<String>

    //获取提现到账设置
    fun getArrivalSettings(): Observable<List<ArrivalSettingsItem>>

    //提现到账设置
    fun saveArrivalSetting(req: SaveArrivalSettingReq): Observable<Boolean>

    //提现流水列表B
    fun getExtractionIncomeRecord(page: Int, size: Int): Observable<ExtractionIncomeRecordResp>

    //我的收益接口页面数据
    fun getIncomeList(type: Int, page: Int, size: Int): Observable<NewestRebateInfo>

    //我的收益列表
    fun getMyIncomeBillList(beginTime: String, endTime: String, page: Int, size: Int): Observable<List<TradeBillItem>>

    /**
     * memberId is nullable, so a caller may leave the member out; getCashProducts uses the same
     * optional Long memberId.
     */
    fun getMyCreditCards(memberId: Long?): Observable<List<BankCardInfo>>

    //----------快捷收款----------
    //后台交易
    fun quickPay(req: QuickPayReq): Observable<QuickPayResp>

    //快捷支付结果查询
    fun queryQuickPayResult(orderNo: String): Observable<QuickPayResult>

    //快捷支付短信验证码
    fun quickPayConfirm(req: QuickPayConfirmReq): Observable<QuickPayResult>


    //扫码支付
    fun getCashByScan(qrCodeData: String, amount: Double, qrCodeNo: String): Observable<String>

    /**
     * Emits the same NetInAuthResult type as commitNetInAuthInfo, so one result handler can serve
     * both calls.
     */
    fun checkBaseInfoResult(): Observable<NetInAuthResult>

    /**
     * NetInAuthInitData is a separate model from the NetInAuthInfoData that getNetInAuthInfoData
     * emits.
     */
    fun getNetInAuthInitData(): Observable<NetInAuthInitData>

    /**
     * Emits a picture wrapper with no argument; uploadPictureByType handles the upload side with
     * its own info and result types.
     */
    fun getNetInAuthPictureCache(): Observable<NetInAuthPictureInfoWrapper>

    fun commitNetInAuthInfo(info: NetInAuthInfo): Observable<NetInAuthResult>

    /**
     * Takes no arguments and emits a NetInAuthInfoData, a different type from the NetInAuthInfo
     * that commitNetInAuthInfo accepts.
     */
    fun getNetInAuthInfoData(): Observable<NetInAuthInfoData>

    /**
     * Sends one NetInAuthPictureUploadInfo per call and emits an UploadImageResult, so several
     * pictures mean several calls.
     */
    fun uploadPictureByType(info: NetInAuthPictureUploadInfo): Observable<UploadImageResult>

    /**
     * No settle type is passed here, so the caller does not choose which settle type the bank info
     * follows.
     */
    fun getBankInfoBySettleType(): Observable<NetInAuthBankInfo>

    /**
     * Channels are plain strings, and an empty list still type-checks; the result is an
     * AuthResult, not the NetInAuthResult used elsewhere in this group.
     */
    fun netInAuthDataUploadCommit(channels: List<String>): Observable<AuthResult>

    /**
     * Shares OcrReq with ocrScanIdCard and ocrScanBankCard, but emits a raw String instead of a
     * parsed response model.
     */
    fun ocrFace(req: OcrReq): Observable<String>

    //------------通用模块---------------
    /**人工开户
     */
    fun createAccountFace2Face(req: CreateAccountFace2FaceReq): Observable<String>

    //查询绑定的信用卡列表
    fun getMyCards(): Observable<MyCardBagResp>

    //添加信用卡短信验证码
    fun sendSmsCodeWithAddCreditCard(req: CreditCardSmsCodeReq, isModifyMode: Boolean): Observable<SmsCodeResp>

    /**
     * Same bankName input and List<BankInfo> output as getBanks, but it has no onlySupport
     * parameter.
     */
    fun searchOpeningBanks(bankName: String): Observable<List<BankInfo>>

    /**
     * onlySupport defaults to null, so omitting it passes neither true nor false. In Kotlin, an
     * override takes this default from the interface and cannot declare its own.
     */
    fun getBanks(bankName: String, onlySupport: Boolean? = null): Observable<List<BankInfo>>

    /**
     * Emits SupportBanksItem, a separate model from the BankInfo that getBanks and
     * searchOpeningBanks return.
     */
    fun querySupportBanks(): Observable<List<SupportBanksItem>>

    /**
     * All three arguments are Strings, so swapping keyword, bankCode or cityCode still compiles.
     */
    fun searchBankBranch(keyword: String, bankCode: String, cityCode: String): Observable<List<BankBranchInfo>>

    /**
     * Emits only a Boolean; getMyCards and getMyCreditCards return the card data itself.
     */
    fun hasBoundCreditCard(): Observable<Boolean>

    /**
     * Takes a BindBankCardReq, which pairs by type with the BindBankCardSmsCodeReq that
     * sendSmsCodeWithBindBankCard accepts.
     */
    fun updateBankCard(req: BindBankCardReq): Observable<String>

    /**
     * Emits an SmsCodeResp, the same response type as sendSmsCodeWithAddCreditCard.
     */
    fun sendSmsCodeWithBindBankCard(req: BindBankCardSmsCodeReq): Observable<SmsCodeResp>

    /**
     * Carries the same isModifyMode flag as sendSmsCodeWithAddCreditCard, so one Boolean appears
     * in both the code request and this call.
     */
    fun addCreditCard(req: AddCreditCardReq, isModifyMode: Boolean): Observable<String>

    /**
     * Takes a DeleteCreditCardReq rather than a bare card number, and emits a String.
     */
    fun deleteCreditCard(req: DeleteCreditCardReq): Observable<String>

    /**
     * Takes no arguments and emits the ProxyPolicyResp model.
     */
    fun getProxyPolicyData(): Observable<ProxyPolicyResp>

    /**
     * Takes no arguments and emits an H5Info model.
     */
    fun getH5Info(): Observable<H5Info>

    /**
     * amount is a Double and memberId may be null. getDefaultTradeCreditCard uses the same amount,
     * cityName and productNo trio, and only this call also takes a cardNo.
     */
    fun getCashProducts(memberId: Long?,
            amount: Double,
            cityName: String,
            productNo: ProductNo,
            cardNo: String): Observable<CashProductWrapper>

    /**
     * Read side of the notification flag; updateNotificationOpenState writes it and also emits a
     * Boolean.
     */
    fun queryNotificationOpenState(): Observable<Boolean>

    fun updateNotificationOpenState(open: Boolean): Observable<Boolean>

    /**
     * Takes no arguments, so the caller does not pick which IM users are updated.
     */
    fun updateImUsers(): Observable<Boolean>

    //是否强制刷脸
    fun isMustFacePay(): Observable<Boolean>

    /**
     * Emits a String; verifyFace takes a FaceType together with a String bizToken, so the two
     * calls line up by type.
     */
    fun getFaceBizToken(type: FaceType): Observable<String>

    /**
     * Takes the raw image as a ByteArray and emits a list of PayAccountInfo. An empty list is a
     * valid emission, so callers must handle the case where no account comes back.
     */
    fun verifyFace(faceType: FaceType, bizToken: String, bytes: ByteArray): Observable<List<PayAccountInfo>>

    //OCR身份证
    fun ocrScanIdCard(req: OcrReq): Observable<OcrScanIdCardResp>

    //OCR银行卡
    fun ocrScanBankCard(req: OcrReq): Observable<OcrScanBankCardResp>

    /**
     * Takes the licence as a bare String, while the ID card and bank card scans wrap their input
     * in OcrReq.
     */
    fun ocrBusinessLicense(businessLicense: String): Observable<BusinessLicenseOCRResult>

    /**
     * Takes the image as a String and emits a String, with no request wrapper.
     */
    fun uploadIdCardInHand(idCardImage: String): Observable<String>
    //收款记录
    /*获取收款记录*/
    fun loadPaymentRecords(req: PaymentRecordsReq): Observable<List<PaymentRecords>>

    /**
     * Takes a single Long beginTime and no end time. It emits the same List<PaymentRecords> as
     * loadPaymentRecords, which takes a request object.
     */
    fun loadPaymentRecordsV2(beginTime: Long): Observable<List<PaymentRecords>>

    /**
     * Paged like the other lists, and emits a bare List<ActivitiesItem> with no wrapper.
     */
    fun getActivitiesList(page: Int, size: Int): Observable<List<ActivitiesItem>>

    /**
     * Takes no arguments and emits a Boolean.
     */
    fun isNetInAuthOvertime(): Observable<Boolean>

    /**
     * Despite the is-prefix, this emits a String rather than a Boolean.
     */
    fun isBankcardSettleChanged(): Observable<String>

    /**
     * Takes no arguments and emits a single NoticeItem, the same type that getNotice emits.
     */
    fun getLastOneNotice(): Observable<NoticeItem>

    /**
     * Also emits one NoticeItem with no arguments; only the name tells it apart from
     * getLastOneNotice.
     */
    fun getNotice(): Observable<NoticeItem>

    /**
     * Paged list of the same NoticeItem model; an item's id is the Long that readNotice takes.
     */
    fun getNoticeList(page: Int, size: Int): Observable<List<NoticeItem>>

    /**
     * Takes the notice id as a Long and emits a Boolean.
     */
    fun readNotice(noticeId: Long): Observable<Boolean>

	/**
	 * phone and code are both plain Strings, so swapping them still compiles.
	 */
	fun verifyQrCodeForConfirmAccount(phone: String, code: String): Observable<Boolean>

	/**
	 * Takes the same phone String as verifyQrCodeForConfirmAccount and emits a Boolean instead of
	 * the SmsCodeResp that the card SMS calls return.
	 */
	fun sendSmsCodeForConfirmAccount(phone: String): Observable<Boolean>

	/**
	 * Wraps the page in TradeBillItemWrapper, whereas getMyIncomeBillList emits a bare
	 * List<TradeBillItem>.
	 */
	fun getTradeBills(page: Int, size: Int): Observable<TradeBillItemWrapper>

	/*交易详情*/
    fun getTradeBillDetail(orderNo: String, needRebate: Boolean): Observable<TradeBillDetailResp>

	/*意见反馈*/
    fun feedback(issues: String): Observable<String>

    /**
     * Emits GetCashBaseData with no arguments; getDefaultTradeCreditCard emits the same type.
     */
    fun getDefaultTradeBankCard(): Observable<GetCashBaseData>

    /**
     * defAccount is nullable and uses the PayAccountInfo type that verifyFace emits. amount,
     * cityName and productNo match the parameters of getCashProducts.
     */
    fun getDefaultTradeCreditCard(defAccount: PayAccountInfo?, amount: Double,
            cityName: String, productNo: ProductNo): Observable<GetCashBaseData>
}
