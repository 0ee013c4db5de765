/*
 * Declares the Retrofit contract the app uses to reach its backend for home and help content, bank
 * and credit cards, devices and labels, member invitations, rebates and income, merchant
 * onboarding, real-name and face checks, quick-pay cash-out, notices, and goods orders. Retrofit
 * builds the implementation at runtime from the annotations, so each method only describes a
 * request: its HTTP verb, its path, and where each argument goes (query string, form field,
 * converted body, raw RequestBody or multipart part). Every method returns an RxJava Observable of
 * HttpResult, so callers get the wrapper rather than the bare payload and must unwrap it, pick
 * threads and handle errors when they subscribe. With the RxJava call adapter that this return
 * type needs, nothing is sent until the Observable is subscribed, and subscribing twice sends the
 * request twice. The face check in verifyFace is the only multipart call, and the caller builds
 * all three parts, including each part's form name.
 */
package com.rj.payinjoy.data.api

import com.rj.payinjoy.data.apidata.AreaBean
import com.rj.payinjoy.data.apidata.BankCardBean
import com.rj.payinjoy.data.apidata.BannerBean
import com.rj.payinjoy.data.apidata.CashProductBeanWrapper
import com.rj.payinjoy.data.apidata.CityBean
import com.rj.payinjoy.data.apidata.CustomerCenterBean
import com.rj.payinjoy.data.apidata.DefTradeCardBean
import com.rj.payinjoy.data.apidata.DictParentBean
import com.rj.payinjoy.data.apidata.ExtractionIncomeRecordBean
import com.rj.payinjoy.data.apidata.GetCashResultBean
import com.rj.payinjoy.data.apidata.HelperDetailBean
import com.rj.payinjoy.data.apidata.HomeBean
import com.rj.payinjoy.data.apidata.MyCardBagBean
import com.rj.payinjoy.data.apidata.MyDevicesDataBean
import com.rj.payinjoy.data.apidata.PageSearchResult
import com.rj.payinjoy.data.apidata.PayAccountBean
import com.rj.payinjoy.data.apidata.QRCodeShareBgInfoBean
import com.rj.payinjoy.data.apidata.QuickPayOpenStatusBean
import com.rj.payinjoy.data.apidata.RebateBean
import com.rj.payinjoy.data.apidata.RebateBillDetailBean
import com.rj.payinjoy.data.apidata.SupportBanksBean
import com.rj.payinjoy.data.apidata.TradeBillDetail
import com.rj.payinjoy.data.apidata.TradeBillDetailV2
import com.rj.payinjoy.data.apidata.TreadTotalBean
import com.rj.payinjoy.data.apidata.UmsMemberInvitationListBean
import com.rj.payinjoy.data.apidata.UmsMemberInvitationTotalBean
import com.rj.payinjoy.data.apidata.UserInfoBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.data.core.PageableResult
import com.rj.payinjoy.domain.ExtractionIncomeReq
import com.rj.payinjoy.domain.argument.AddCreditCardReq
import com.rj.payinjoy.domain.argument.BeServiceProviderReq
import com.rj.payinjoy.domain.argument.BindBankCardReq
import com.rj.payinjoy.domain.argument.BindBankCardSmsCodeReq
import com.rj.payinjoy.domain.argument.CreateAccountFace2FaceReq
import com.rj.payinjoy.domain.argument.CreateOrderReq
import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.argument.ExtractionIncomeSmsCodeReq
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.domain.argument.PaymentRecordsReq
import com.rj.payinjoy.domain.argument.QuickPayConfirmReq
import com.rj.payinjoy.domain.argument.QuickPayReq
import com.rj.payinjoy.domain.argument.RemarkNameReq
import com.rj.payinjoy.domain.argument.SaveArrivalSettingReq
import com.rj.payinjoy.domain.argument.SettleSettingReq
import com.rj.payinjoy.domain.model.ActivitiesItem
import com.rj.payinjoy.domain.model.AdjustPriceItem
import com.rj.payinjoy.domain.model.ArrivalSettingsItem
import com.rj.payinjoy.domain.model.BankBranchInfo
import com.rj.payinjoy.domain.model.BankInfoImpl
import com.rj.payinjoy.domain.model.BusinessLicenseOCRResult
import com.rj.payinjoy.domain.model.ChannelAndSettleCardInfo
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.domain.model.CommodityItem
import com.rj.payinjoy.domain.model.CreateLabelInitData
import com.rj.payinjoy.domain.model.CreateOrderResult
import com.rj.payinjoy.domain.model.DeviceMangerResp
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.domain.model.GetRedPacketResult
import com.rj.payinjoy.domain.model.H5Info
import com.rj.payinjoy.domain.model.HomeManagerResp
import com.rj.payinjoy.domain.model.ImUserInfo
import com.rj.payinjoy.domain.model.NetInAuthBankInfo
import com.rj.payinjoy.domain.model.NetInAuthDataUploadCommitResult
import com.rj.payinjoy.domain.model.NetInAuthInfo
import com.rj.payinjoy.domain.model.NetInAuthInfoData
import com.rj.payinjoy.domain.model.NetInAuthPictureInfoWrapper
import com.rj.payinjoy.domain.model.NetInAuthPictureUploadInfo
import com.rj.payinjoy.domain.model.NetInAuthResult
import com.rj.payinjoy.domain.model.NotBindDevicesCodeItem
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.domain.model.OcrScanBankCardResp
import com.rj.payinjoy.domain.model.OcrScanIdCardResp
import com.rj.payinjoy.domain.model.OrderDetailResp
import com.rj.payinjoy.domain.model.OrderListItem
import com.rj.payinjoy.domain.model.PayArg
import com.rj.payinjoy.domain.model.PaymentRecords
import com.rj.payinjoy.domain.model.PerformanceDetailResp
import com.rj.payinjoy.domain.model.ProductRateResp
import com.rj.payinjoy.domain.model.ProxyPolicyResp
import com.rj.payinjoy.domain.model.QRCodeInfo
import com.rj.payinjoy.domain.model.QuickPayResp
import com.rj.payinjoy.domain.model.RebateTotalInfo
import com.rj.payinjoy.domain.model.RedPacketBaseInfo
import com.rj.payinjoy.domain.model.ShareCopyItem
import com.rj.payinjoy.domain.model.StatefulSettleChannel
import com.rj.payinjoy.domain.model.UpgradeToProxyResp
import com.rj.payinjoy.domain.model.UploadImageResult
import com.rj.payinjoy.domain.model.UserLevelResp

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface LogicApi {

    /**
     * 获取首页数据
     */
    @GET("/home/index")
    fun getHome(): Observable<HttpResult<HomeBean>>

    /**
     * 获取首页H5链接信息
     */
    @GET("/home/link")
    fun getHomeH5Info(): Observable<HttpResult<H5Info>>

    /**
     * 客户中心
     */
    @GET("/help/index")
    fun getCustomerCenterData(): Observable<HttpResult<CustomerCenterBean>>

    /**
     * 获取帮助内容详情
     */
    @GET("/help/list")
    fun getHelperDetailById(@Query("typeId") helperId: String): Observable<HttpResult<List<HelperDetailBean>>>

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/help/saveAdvice")
    fun feedback(@Field("advice") issues: String): Observable<HttpResult<Any>>

    /**
     * 获取卡包数据
     */
    @GET("/bank/cardBag")
    fun getMyCards(): Observable<HttpResult<MyCardBagBean>>

    /**
     * 获取我的设备
     */
    @POST("/device/memberDevice")
    fun getMyDevices(): Observable<HttpResult<DevicesInfo>>

    /**
     * 轧账过程中 查询支付渠道支持的银行卡列表
     */
    @GET("/bank/bank/list")
    fun querySupportBanks(@Query("bankName") bankName: String? = null,
                          @Query("whether") whether: Boolean? = null
    ): Observable<HttpResult<List<SupportBanksBean>>>

    /**
     * 从首页进入 查询支付渠道支持的银行卡列表
     */
    @GET("/bank/creditCards")
    fun getMyCreditCards(@Query("memberId") memberId: Long?): Observable<HttpResult<List<BankCardBean>>>

    /**
     * 获取默认交易储蓄卡
     */
    @GET("/bank/settleBankCard")
    fun getDefaultTradeBankCard(): Observable<HttpResult<DefTradeCardBean>>

    /**
     * 获取默认交易信用卡
     */
    @GET("/bank/credit/default")
    fun getDefaultTradeCreditCard(): Observable<HttpResult<DefTradeCardBean>>

    /**
     * 新增银行信用卡
     */
    @POST("/bank/credit/add")
    fun addCreditCard(@Body body: AddCreditCardReq): Observable<HttpResult<Any>>

    /**
     * 更新银行信用卡
     */
    @POST("/bank/credit/update")
    fun updateCreditCard(@Body body: AddCreditCardReq): Observable<HttpResult<Any>>

    /**
     * 删除银行信用卡
     */
    @FormUrlEncoded
    @POST("/bank/credit/del")
    fun deleteCreditCard(@Field("cardNo") cardNo: String): Observable<HttpResult<Any>>

    /**
     * 新增/修改信用卡时候，发送验证码。cardInfo 卡号
     */
    @POST("/bank/credit/send")
    fun sendSmsCodeWithAddCreditCard(@Body body: CreditCardSmsCodeReq): Observable<HttpResult<String>>

    /**
     * 更新信用信用卡时候，发送验证码。cardInfo 卡号
     */
    @POST("/bank/credit/update/send")
    fun sendSmsCodeWithUpdateCreditCard(@Body body: CreditCardSmsCodeReq): Observable<HttpResult<String>>

    /**
     * 判断是否允许修改结算卡
     */
    @GET("/bank/settleBankCard")
    fun isCanModifyBankCard(): Observable<HttpResult<Any>>

    /**
     * 修改银行卡时，发送验证码
     */
    @POST("/auth/smsCode")
    fun sendSmsCodeWithBankCard(@Body body: BindBankCardSmsCodeReq): Observable<HttpResult<String>>

    /**
     * 获取我的设备二维码
     */
    @POST("/device/deviceList")
    fun getMyQrCodeCards(): Observable<HttpResult<List<MyDevicesDataBean>>>

    /**
     * 查询我的成员数据，agentId 代理商id，level 层级 ，name 昵称
     */
    @POST("/invitation/invitationNum")
    fun queryAllClientAndStatisticsInfo(@Body page: RequestBody): Observable<HttpResult<UmsMemberInvitationTotalBean>>

    /**
     * 根据类型查询客户，graded 客户等级， name 昵称，agentId 代理商ID，phone手机号，
     * role代理商等级，type 用户等级（合伙人 / 普通用户）, current_page, page_size
     */
    @POST("/invitation/invitationList")
    fun queryClientByType(@Body body: RequestBody): Observable<HttpResult<PageSearchResult<PageableResult<UmsMemberInvitationListBean>>>>

    /**
     * 根据环信ID，查询会员基本信息
     */
    @FormUrlEncoded
    @POST("/invitation/hxDetail")
    fun queryImUserInfoByUsername(@Field("username") username: String): Observable<HttpResult<ImUserInfo>>

    /**
     * 查询代理商信息
     */
    @FormUrlEncoded
    @POST("/invitation/invitationDetail")
    fun getOtherUserInfo(@Field("memberId") userId:Long): Observable<HttpResult<UserInfoBean>>

    /**
     * 其它用户用自己的邀请码绑定为对方的收益上级
     */
    @POST("/invitation/bindInviter")
    fun bindTutor(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取我的收益
     */
    @POST("/rebate/rebateTotal")
    fun getTotalIncome(@Body body: RequestBody): Observable<HttpResult<RebateTotalInfo>>

    /**
     * 获取我的收益-账单列表
     */
    @POST("/rebate/rebateRecord")
    fun getMyIncomeBillList(@Body body: RequestBody): Observable<HttpResult<PageableResult<TradeBillDetailV2>>>

    /**
     * 获取我的收益-账单详情
     */
    @POST("/rebate/rebateDetail")
    fun getRebateBillDetail(@Body body: RequestBody): Observable<HttpResult<RebateBillDetailBean>>

    /**
     * 获取收益汇总列表
     */
    @POST("/rebate/rebateSumList")
    fun getRebateList(@Body body: RequestBody): Observable<HttpResult<PageableResult<RebateBean>>>

    /**
     * 我的收益-代理商累计政策-代理人群分布
     */
    @POST("/rebate/benefits")
    fun getProxyPolicyData(): Observable<HttpResult<ProxyPolicyResp>>

    /**
     * 获取通知列表
     */
    @POST("/notice/list")
    fun getNoticeList(@Body body: RequestBody): Observable<HttpResult<PageableResult<NoticeItem>>>

    /**
     * 更新通知状态
     */
    @FormUrlEncoded
    @POST("/notice/read")
    fun readNotice(@Field("noticeId") noticeId: Long): Observable<HttpResult<Any>>

    /**
     * 绑定设备
     */
    @POST("/device/bindDevice")
    fun bindDevice(@Body body: RequestBody): Observable<HttpResult<DevicesInfo>>

    /**
     * 设备结算设置
     */
    @POST("/device/setting")
    fun settleSetting(@Body body: SettleSettingReq): Observable<HttpResult<Any>>

    /**
     * 查询首页banner数据
     */
    @GET("/share/bannerList")
    fun getSpreadBanner(): Observable<HttpResult<List<BannerBean>>>

    /**
     * 查询二维码收款背景信息
     */
    @GET("/share/sharePage")
    fun getQRCodeShareInfo(): Observable<HttpResult<QRCodeShareBgInfoBean>>

    /**
     * 查询分享文案
     */
    @GET("/share/copyWriting")
    fun getShareCopyList(): Observable<HttpResult<List<ShareCopyItem>>>

    /**
     * 生成收款二维码
     */
    @POST("/adapayMer/reslex/adapayQrCode")
    fun getQRCodeInfo(@Body body: RequestBody): Observable<HttpResult<QRCodeInfo>>

    /**
     * 会员-创建账单
     */
    @POST("/paymentOrder/order")
    fun getPayArg(@Body body: RequestBody): Observable<HttpResult<PayArg>>

    /**
     * 根据标签生成设备编码 （可以同一套设备 生成多个设备编码/二维 码）
     */
    @POST("/device/genDevice")
    fun createDeviceCodeByLabel(@Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * 我分配的设备页面，设备未绑定状态列表
     */
    @POST("/device/unboundList")
    fun getNotBindDevicesCodeList(@Body body: RequestBody): Observable<HttpResult<PageableResult<NotBindDevicesCodeItem>>>

    /**
     * 合伙人，绑定设备给客户
     */
    @POST("/invitation/bindDevice")
    fun bindLabelToUser(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 创建 或更新标签  保存或根据标签名称更新标签（模板）
     */
    @POST("/device/saveTemplate")
    fun createLabel(@Body body: CreateLabelInitData): Observable<HttpResult<Any>>

    /**
     * 商家已入网，查询商 家入网信息回显接口
     */
    @POST("/mer/bankAcctInfo")
    fun getBankInfoBySettleType(): Observable<HttpResult<NetInAuthBankInfo>>

    /**
     * 查询商家入网结果
     */
    @POST("/mer/entryResult")
    fun checkBaseInfoResult(): Observable<HttpResult<NetInAuthResult>>

    /**
     * 提交商家入网信息
     */
    @POST("/mer/merEntryV2")
    fun commitNetInAuthInfo(@Body info: NetInAuthInfo): Observable<HttpResult<NetInAuthResult>>

    /**
     * 查询商家入网经营信息
     */
    @POST("/mer/merBizInfo")
    fun getNetInAuthInfoData(): Observable<HttpResult<NetInAuthInfoData>>

    /**
     * 查询已上传的商家入网图片
     */
    @GET("/mer/merPicV2")
    fun getNetInAuthPictureCache(): Observable<HttpResult<NetInAuthPictureInfoWrapper>>

    /**
     * 按类型上传商家入网图片
     */
    @POST("/mer/uploadMerPicV2")
    fun uploadPictureByType(@Body info: NetInAuthPictureUploadInfo): Observable<HttpResult<UploadImageResult>>

    /**
     * 提交入网资料审核
     */
    @FormUrlEncoded
    @POST("/mer/auditProfileV2")
    fun netInAuthDataUploadCommit(@Field("channelNos") channels: List<String>): Observable<HttpResult<NetInAuthDataUploadCommitResult>>

    /**
     * 商家入网信息是否已失效
     */
    @GET("/mer/isInvalid")
    fun isNetInAuthOvertime(): Observable<HttpResult<Boolean>>

    /**
     * 查询结算渠道（状态）
     */
    @GET("/mer/merChannelAuthStatus")
    fun getSettleChannels(): Observable<HttpResult<List<StatefulSettleChannel>>>

    /**
     * 结算渠道
     */
    @GET("/mer/merChannelInfo")
    fun getSettleChannelAndCard(): Observable<HttpResult<ChannelAndSettleCardInfo>>

    /**
     * 查询所有标签数据（不分页）
     */
    @POST("/device/storyManage")
    fun getDeviceManagerData(): Observable<HttpResult<DeviceMangerResp>>

    /**
     * 根据设备模板ID查询详情:查询标签详情
     */
    @POST("/device/template")
    fun getLabelDetailByName(@Body body: RequestBody): Observable<HttpResult<CreateLabelInitData>>

    /**
     * 删除 标签（模板）
     */
    @POST("/device/delTemplate")
    fun deleteLabel(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 查询模板初始化数据：创建标签
     */
    @POST("/device/templateDef")
    fun getCreateLabelInitData(): Observable<HttpResult<CreateLabelInitData>>

    /**
     * 提现信息及上次金额
     */
    @POST("/cash/cashTotal")
    fun getExtractionIncomeRecord(@Body page: RequestBody): Observable<HttpResult<ExtractionIncomeRecordBean>>

    /**
     * 获取全国3级地区数据
     */
    @GET("/region/reslex/regionList")
    fun getAreaList(): Observable<HttpResult<List<AreaBean>>>

    /**
     * 获取全国省市区-邮编
     * @param body  //{"cityCode":"string","level":0}
     */
    @POST("/region/regionInfo")
    fun queryCityCode(@Body body: RequestBody): Observable<HttpResult<CityBean>>

    /**
     * 成为服务商
     */
    @POST("/leaveMessage/save")
    fun beServiceProvider(@Body body: BeServiceProviderReq): Observable<HttpResult<Any>>

    /**
     * 分配设备数量
     */
    @POST("/invitation/allot")
    fun chainDeviceNum(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 交易列表
     */
    @POST("/payOrder/tradeList")
    fun getTradeBills(@Body body: RequestBody): Observable<HttpResult<PageableResult<TradeBillDetail>>>

    /**
     * 交易总览
     */
    @POST("/payOrder/tradeTotal")
    fun getTradeTotal(): Observable<HttpResult<TreadTotalBean>>

    /**
     * 交易详情
     */
    @FormUrlEncoded
    @POST("/payOrder/tradeDetailNew")
    fun getTradeBillDetail(@Field("orderNo") orderNo: String): Observable<HttpResult<TradeBillDetail>>

    /**
     * 绑定信用卡
     */
    @POST("/auth/bankCard")
    fun bindBankCard(@Body param: BindBankCardReq): Observable<HttpResult<Any>>

    /**
     * 修改结算卡
     */
    @POST("/auth/changeCard")
    fun modifyBankCard(@Body param: BindBankCardReq): Observable<HttpResult<Any>>

    /**
     * 实名认证
     */
    @POST("/auth/idCard")
    fun idCardAuthentication(): Observable<HttpResult<Any>>

    /**
     * 实名认证-图片OCR识别
     */
    @POST("/auth/idCardOcr")
    fun ocrScanIdCard(@Body param: OcrReq): Observable<HttpResult<OcrScanIdCardResp>>

    /**
     * 实名认证-银行卡OCR识别
     */
    @POST("auth/bankCardOcr")
    fun ocrScanBankCard(@Body param: OcrReq): Observable<HttpResult<OcrScanBankCardResp>>

    /**
     * 商家入网-营业执照OCR识别
     */
    @POST("/enterprise/licenseOCR")
    fun ocrBusinessLicense(@Body param: RequestBody): Observable<HttpResult<BusinessLicenseOCRResult>>

    /**
     * 人脸识别-图片OCR识别
     */
    @POST("/auth/face")
    fun ocrFace(@Body param: OcrReq): Observable<HttpResult<Any>>


    /**
     * 人脸识别获取标识bizToken
     */
    @POST("/auth/face/token/v3")
    fun getFaceBizToken(@Body param: RequestBody): Observable<HttpResult<String>>

    /**
     * 人脸识别
     */
    @Multipart
    @POST("/auth/face/v3")
    fun verifyFace(@Part faceType: MultipartBody.Part,
                   @Part bizToken: MultipartBody.Part,
                   @Part file: MultipartBody.Part
    ): Observable<HttpResult<List<PayAccountBean>>>

    /**
     * 是否已人脸认证 true：表示 已认证，已认证的 帐号是否过期
     */
    @GET("auth/status")
    fun isFaceVerify(): Observable<HttpResult<Boolean>>

    /**
     * 上传手持身份证图片
     */
    @POST("/auth/uploadIdInHand")
    fun uploadIdCardInHand(@Body param: RequestBody): Observable<HttpResult<Any>>

    /**
     * 添加交易 调取收银台
     */
    @POST("/goodsOrder/order")
    fun createOrder(@Body param: CreateOrderReq): Observable<HttpResult<CreateOrderResult>>

    /**
     * 账单获取参数
     */
    @POST("/goodsOrder/pay")
    fun getOrderInfo(@Body param: RequestBody): Observable<HttpResult<CreateOrderResult>>

    /**
     * 获取红包
     */
    @POST("/act/receive")
    fun getRedPacket(): Observable<HttpResult<GetRedPacketResult>>

    /**
     * 获取红包列表
     */
    @POST("/act/rewardManage")
    fun getRedPacketList(@Body page: RequestBody): Observable<HttpResult<RedPacketBaseInfo>>

    /**
     * 设置代理人
     */
    @POST("/invitation/setAgent")
    fun setAgent(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 调整代理商结算比例
     */
    @POST("/invitation/saveSettleRate")
    fun adjustPriceForSettle(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 保存代理商交易设备
     */
    @POST("/invitation/saveDeviceRate")
    fun adjustPriceForDevice(@Body body: RequestBody): Observable<HttpResult<Any>>

    /**
     * 查询代理商交易设备
     */
    @POST("/invitation/deviceRate")
    fun getAdjustPriceForDeviceData(@Body id: RequestBody): Observable<HttpResult<List<AdjustPriceItem>>>

    /**
     * 查询代理商结算费率
     */
    @POST("/invitation/settleRate")
    fun getAdjustPriceForSettleData(@Body id: RequestBody): Observable<HttpResult<List<AdjustPriceItem>>>

    /**
     * 设置备注名
     */
    @POST("/invitation/setRemark")
    fun setRemarkName(@Body body: RemarkNameReq): Observable<HttpResult<Any>>

    /**
     * 查询设置代理商数据
     */
    @POST("/invitation/settleDef")
    fun getSetAgentInitData(): Observable<HttpResult<List<AdjustPriceItem>>>

    /**
     * 查询到账方式设置
     */
    @POST("/adapayMer/settleMethod/list")
    fun getArrivalSettings(): Observable<HttpResult<List<ArrivalSettingsItem>>>

    /**
     * 保存 预计到账金额/ 商户结算卡
     * setTypes 到账类型
     * notMoney 小于到账金额不提到余额 不为空
     * bankName 银行名称不能为空
     * bankCodeName 银行代码不能为空
     * bankAcct 银行卡号不能为空
     * partnerBankId 商户支行行号不能为空
     */
    @POST("/adapayMer/settleMethod/save")
    fun saveArrivalSetting(@Body body: SaveArrivalSettingReq): Observable<HttpResult<Any>>

    /**
     * 账单打印
     */
    @POST("/payOrder/receivedList")
    fun loadPaymentRecords(@Body body: PaymentRecordsReq): Observable<HttpResult<PageableResult<PaymentRecords>>>
    /**
     * Posts to the same '/payOrder/receivedList' endpoint as loadPaymentRecords and is declared to
     * receive the same PageableResult of PaymentRecords; only the body differs. loadPaymentRecords
     * passes a PaymentRecordsReq to whichever converter is registered on Retrofit for
     * serialization. This variant takes a ready-made okhttp3 RequestBody that Retrofit sends as it
     * is, so the caller decides the fields, their encoding and the Content-Type. A body built here
     * has to carry everything the server reads from the PaymentRecordsReq shape, including any
     * paging fields, because this declaration neither adds nor checks anything.
     */
    @POST("/payOrder/receivedList")
    fun loadPaymentRecordsV2(@Body params: RequestBody): Observable<HttpResult<PageableResult<PaymentRecords>>>
    /**
     * 添加银行账号页面，查询支行,查询商 家支行
     */
    @POST("/mer/bankBranch")
    fun searchBankBranch(@Body params: RequestBody): Observable<HttpResult<List<BankBranchInfo>>>

    /**
     * 开户行查询接口,查询银行名称和银行代码
     */
    @POST("/mer/reslex/bankNameInfo")
    fun searchOpeningBanks(@Body params: RequestBody): Observable<HttpResult<List<BankInfoImpl>>>

    /**
     * * 查询注册后初始化数据
     */
    @GET("/mer/reslex/bizCategoryCode")
    fun getRunningTypes(): Observable<HttpResult<Map<String,DictParentBean>>>

    /**
     * * 查询注册后初始化数据
     */
    @GET("/mer/reslex/sdCategoryCode")
    fun getRunningCategory(): Observable<HttpResult<Map<String,DictParentBean>>>

    /**
     * 强推弹窗-查询代理商通知
     */
    @POST("/notice/info")
    fun getNotice(): Observable<HttpResult<NoticeItem>>

    /**
     * 查询最首页一条通知数据
     */
    @POST("/notice/lastOne")
    fun getLastOneNotice(): Observable<HttpResult<NoticeItem>>

    /**
     * 查询消息推送状态
     */
    @GET("/secure/pushStatus")
    fun queryNotificationOpenState(): Observable<HttpResult<String>>

    /**
     * APP开启/关闭消息推送;1开启0关闭
     */
    @FormUrlEncoded
    @POST("/secure/switch/pushStatus")
    fun updateNotificationOpenState(@Field("pushStatus") pushStatus: String): Observable<HttpResult<String>>

    /**
     * 合伙人（团队）信息
     */
    @GET("/home/home")
    fun getManagerHomeData(): Observable<HttpResult<HomeManagerResp>>

    /**
     * 分页查询环信用户信息
     */
    @POST("/invitation/hxList")
    fun updateImUsers(@Body page: RequestBody): Observable<HttpResult<PageableResult<ImUserInfo>>>

    /**
     * 提现时候查询快捷收款开通状态 Y成功 N失败
     */
    @GET("/quickPay/quickPaySwitchQuery")
    fun queryQuickPayOpenStatus(): Observable<HttpResult<QuickPayOpenStatusBean>>

    /**
     * 提现时候获取快捷收款短信验证码
     */
    @POST("/quickPay/quickPay")
    fun getGetCashSmsCode(@Body getCashParam: QuickPayReq?): Observable<HttpResult<QuickPayResp>>

    /**
     * 提现时候提交验证码确认提现，提现状态
     */
    @POST("/quickPay/quickPayConfirm")
    fun quickPayConfirm(@Body getCashParam: QuickPayConfirmReq?): Observable<HttpResult<GetCashResultBean>>
    /**
     * 提现时候查询支付结果
     */
    @POST("/quickPay/quickPayQuery")
    fun queryQuickPayResult(@Body orderNo: RequestBody): Observable<HttpResult<GetCashResultBean>>

    /**
     * 提现业务
     */
    @POST("/cash/cash")
    fun extractionIncome(@Body getCashParam: ExtractionIncomeReq?): Observable<HttpResult<Any>>

    /**
     * 扫卡收款（调用快捷收款）
     */
    @POST("/adapayScan/order")
    fun getCashByScan(@Body getCashParam: RequestBody): Observable<HttpResult<Any>>

    /**
     * 提现业务获取短信验证码
     */
    @POST("/cash/cashAuthCode")
    fun sendExtractionIncomeSmsCode(@Body getCashParam: ExtractionIncomeSmsCodeReq?): Observable<HttpResult<Any>>

    /**
     * 活动列表
     */
    @POST("/act/list")
    fun getActivitiesList(@Body params: RequestBody): Observable<HttpResult<PageableResult<ActivitiesItem>>>

    /**
     * 确认账户时发送短信验证码
     */
    @POST("/member/idSend")
    fun sendSmsCodeForConfirmAccount(@Body params: RequestBody): Observable<HttpResult<Any>>

    /**
     * 验证用户条码校验
     */
    @POST("/member/idConfirm")
    fun verifyQrCodeForConfirmAccount(@Body params: RequestBody): Observable<HttpResult<Any>>

    /**
     * 面对面入网登记信息
     */
    @POST("/member/face2FaceRegister")
    fun createAccountFace2Face(@Body params: CreateAccountFace2FaceReq): Observable<HttpResult<Any>>


    /**
     * 查询收款产品
     */
    @POST("/payProduct/productList")
    fun getCashProducts(@Body params: RequestBody): Observable<HttpResult<CashProductBeanWrapper>>

    /**
     * 查询设备费率
     */
    @POST("/device/deviceProduct")
    fun getProductRateDetail(): Observable<HttpResult<ProductRateResp>>

    /**
     * 查询用户总收益，累计绩效，昨日收益
     */
    @POST("/rebate/rebateInfo")
    fun getPerformanceDetail(@Body params: RequestBody): Observable<HttpResult<PerformanceDetailResp>>

    /**
     * 查询用户总收益，累计绩效，昨日收益
     */
    @POST("/rebate/rebateInfo2")
    fun getPerformanceDetailByTime(@Body params: RequestBody): Observable<HttpResult<PerformanceDetailResp>>

    /**
     * 回去用户等级套餐选择
     */
    @POST("/memberLevel/levelInfo")
    fun getUserLevel(): Observable<HttpResult<UserLevelResp>>
    /**
     * 获取升级代理商初始化数据
     */
    @POST("/rebate/upgradeAgent")
    fun getUpgradeProxyInitData(): Observable<HttpResult<UpgradeToProxyResp>>

    @POST("/goods/goodsList")
    fun getCommodityList(@Body params: RequestBody): Observable<HttpResult<PageableResult<CommodityItem>>>

    /**
     * Posts a raw body to '/goods/goodsInfo' and returns a single CommodityDetailResp, not a page
     * or a list. The body is the only place where a caller can name which item to fetch, and the
     * key that names it is chosen wherever the RequestBody is built, not here.
     */
    @POST("/goods/goodsInfo")
    fun getCommodityDetail(@Body params: RequestBody): Observable<HttpResult<CommodityDetailResp>>

    /**
     * Reads one goods order from '/goodsOrder/detail' as an OrderDetailResp. createOrder and
     * getOrderInfo both return a CreateOrderResult, but nothing here passes that result into this
     * call. Any order key the server needs must be copied by the caller into the RequestBody.
     */
    @POST("/goodsOrder/detail")
    fun getOrderDetail(@Body params: RequestBody): Observable<HttpResult<OrderDetailResp>>

    /**
     * Lists goods orders from '/goodsOrder/list' one page at a time, wrapping OrderListItem in
     * PageableResult like the other paged calls in this interface (trade bills, notices, income
     * bills, payment records and commodities). Each subscription posts its body once, so a caller
     * fetching the next page builds a RequestBody with that page's values and calls again.
     */
    @POST("/goodsOrder/list")
    fun getOrderList(@Body params: RequestBody): Observable<HttpResult<PageableResult<OrderListItem>>>

}
