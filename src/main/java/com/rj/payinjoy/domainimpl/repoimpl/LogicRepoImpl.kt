/*
 * Turns each LogicRepo call into one or more LogicApi requests and converts the server's wrapped
 * responses into domain models as RxJava 2 Observables. Most methods send one request and map the
 * envelope either to its data field, often through a mapTo... extension, or to its message text.
 * Some combine requests. zipWith joins first list pages with their totals and gathers init
 * screens. flatMap is used when one answer picks or fills in the next request. Request bodies come
 * from the inherited createField, createFields and createPageFields helpers. Apart from the lazy
 * api service, no state is kept here; updateImUsers also writes rows into AppDatabase.imDao.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import android.content.Context

import com.rj.payinjoy.data.api.LogicApi
import com.rj.payinjoy.data.cache.dp.AppDatabase
import com.rj.payinjoy.domain.toNoNull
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
import com.rj.payinjoy.domain.croe.repo.LogicRepo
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
import com.rj.payinjoy.domainimpl.mapToBankCardInfo
import com.rj.payinjoy.domainimpl.mapToCashProductWrapper
import com.rj.payinjoy.domainimpl.mapToCustomerCenterResp
import com.rj.payinjoy.domainimpl.mapToDefTradeCard
import com.rj.payinjoy.domainimpl.mapToDict
import com.rj.payinjoy.domainimpl.mapToDictList
import com.rj.payinjoy.domainimpl.mapToExtractionIncomeRecordResp
import com.rj.payinjoy.domainimpl.mapToGetCashResult
import com.rj.payinjoy.domainimpl.mapToHomeResp
import com.rj.payinjoy.domainimpl.mapToImageBannerInfo
import com.rj.payinjoy.domainimpl.mapToMyCardBagResp
import com.rj.payinjoy.domainimpl.mapToMyClientListResp
import com.rj.payinjoy.domainimpl.mapToMyDevicesData
import com.rj.payinjoy.domainimpl.mapToPayAccountInfo
import com.rj.payinjoy.domainimpl.mapToQRCodeShareInfo
import com.rj.payinjoy.domainimpl.mapToSupportBanksItem
import com.rj.payinjoy.domainimpl.mapToTradeBillDetailResp
import com.rj.payinjoy.domainimpl.mapToTradeBillItem
import com.rj.payinjoy.domainimpl.mapToUserInfoResp

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.UUID

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The context, base URL and app id go straight to AbsApi. Every LogicRepo method is answered by
 * chaining calls on the api service below.
 */
class LogicRepoImpl(context: Context, baseUrl: String, appId: String) : AbsApi(context, baseUrl, appId), LogicRepo {

  /**
   * Kotlin's default lazy mode is synchronized, so the service is built once, on first use, and
   * shared by every later call from any thread.
   */
  private val api: LogicApi by lazy {
    getApiService(LogicApi::class.java)
  }

  /**
   * In RxJava 2 a map that returns null ends the stream with a NullPointerException. So here, and
   * in the other plain `it.data` mappings below, a missing data field reaches subscribers as an
   * error rather than as an empty emission.
   */
  override fun getMyCards(): Observable<MyCardBagResp> = api.getMyCards()
      .map { it.data?.mapToMyCardBagResp() }

  /**
   * Every card in the list is mapped with the flag set to true. Null data fails the stream as
   * described for getMyCards.
   */
  override fun getMyCreditCards(memberId: Long?): Observable<List<BankCardInfo>> = api.getMyCreditCards(memberId)
      .map { result -> result.data?.map { it.mapToBankCardInfo(true) } }

  override fun addCreditCard(req: AddCreditCardReq, isModifyMode: Boolean): Observable<String> {
    // The same request object goes to the update or the add endpoint. Only the server's message
    // text is passed on, whichever endpoint was used.
    val observable = if (isModifyMode) api.updateCreditCard(req) else api.addCreditCard(req)
    return observable.map { it.message }
  }

  /**
   * Only the card number is taken from the request object and sent.
   */
  override fun deleteCreditCard(req: DeleteCreditCardReq): Observable<String> = api.deleteCreditCard(req.cardNo)
      .map { it.message }

  override fun getBanks(bankName: String, onlySupport: Boolean?): Observable<List<BankInfo>> {
    // toMutableList makes a new mutable list from the returned banks; a null data field makes the
    // map return null and fail the stream.
    return api.querySupportBanks(bankName, onlySupport)
        .map { it.data?.toMutableList() }
  }

  override fun sendSmsCodeWithBindBankCard(req: BindBankCardSmsCodeReq): Observable<SmsCodeResp> {
    // When data is null, serviceError() is called to supply the code part, and the envelope
    // message is always kept as the second value.
    return api.sendSmsCodeWithBankCard(req)
        .map { result ->
          SmsCodeResp(result.data ?: serviceError(), result.message)
        }
  }

  override fun sendSmsCodeWithAddCreditCard(req: CreditCardSmsCodeReq, isModifyMode: Boolean): Observable<SmsCodeResp> {
    // Same pattern as the bank-card SMS call: isModifyMode picks the update endpoint, otherwise
    // the add endpoint is used, and both results become SmsCodeResp.
    val observable = if (isModifyMode) api.sendSmsCodeWithUpdateCreditCard(req) else api.sendSmsCodeWithAddCreditCard(req)

    return observable.map { result ->
      SmsCodeResp(result.data ?: serviceError(), result.message)
    }
  }

  /**
   * Only the message is returned; any data in the face OCR response is dropped.
   */
  override fun ocrFace(req: OcrReq): Observable<String> = api.ocrFace(req).map { it.message }

  override fun ocrScanBankCard(req: OcrReq): Observable<OcrScanBankCardResp> = api.ocrScanBankCard(req).map { it.data }

  override fun ocrScanIdCard(req: OcrReq): Observable<OcrScanIdCardResp> = api.ocrScanIdCard(req).map { it.data }

  override fun updateBankCard(req: BindBankCardReq): Observable<String> {
    // A bizType of exactly 1 selects modification; any other value, including 0, binds a new card.
    return if (req.bizType == 1) {
      // Both branches let errors through, so a failed modification shows as a failure.
      api.modifyBankCard(req).map { it.message }
    } else {
      api.bindBankCard(req).map { it.message }
    }
  }

  override fun idCardAuthentication(): Observable<String> = api.idCardAuthentication().map { it.message }

  override fun getHome(): Observable<HomeResp> = api.getHome().map { it.data?.mapToHomeResp() }


  override fun getTradeBills(page: Int, size: Int): Observable<TradeBillItemWrapper> {
    // The list request is built first, but whether the total is also fetched depends on the page
    // number below.
    val tradeBills = api.getTradeBills(createPageFields(page, size))
    // On page 1 the list and the trade total are fetched together and combined once both have
    // emitted, so a failure of either request fails the page. For example, page=2 sends only the
    // list request and maps it with TradeBillListMapper, leaving the total untouched.
    return if (page == 1) {
      tradeBills.zipWith(api.getTradeTotal().map { it.data }, TradeBillCombiner)
    } else {
      tradeBills.map(TradeBillListMapper)
    }
  }

  override fun quickPay(req: QuickPayReq): Observable<QuickPayResp> {
    // An empty cityCode means the code must first be looked up from cityName before the SMS code
    // can be requested.
    return if (req.cityCode.isEmpty()) {
      api.queryCityCode(createField("name", req.cityName))
          .flatMap { result ->
            req.cityCode = result.data?.code!!
            // The envelope message is copied onto the data object, so callers get both from one
            // value.
            api.getGetCashSmsCode(req).map { it.data?.apply { message = it.message } }
          }
    } else {
      api.getGetCashSmsCode(req).map { it.data?.apply { message = it.message } }
    }
  }

  override fun getTradeBillDetail(orderNo: String, needRebate: Boolean): Observable<TradeBillDetailResp> {
    // The rebate detail is looked up through a form field and the plain detail by the order number
    // itself. Both responses go through the same mapper.
    return if (needRebate) {
      api.getRebateBillDetail(createField("orderNo", orderNo)).map { it.data?.mapToTradeBillDetailResp() }
    } else {
      api.getTradeBillDetail(orderNo).map { it.data?.mapToTradeBillDetailResp() }
    }
  }

  override fun feedback(issues: String): Observable<String> = api.feedback(issues).map { it.message }

  override fun getDefaultTradeCreditCard(defAccount: PayAccountInfo?, amount: Double, cityName: String, productNo: ProductNo): Observable<GetCashBaseData> {
    // First a base card is settled, either from the server's default credit card or from the given
    // account, and then cash products for that card are added to it.
    return (
        if (defAccount == null) {
          api.getDefaultTradeCreditCard().map { result ->
            result.data?.run {
              // An empty list and a null data field both go to serviceError with the same message
              // string.
              if (isEmpty()) {
                serviceError("您还没有添加信用卡")
              }
              mapToDefTradeCard(true)
            } ?: serviceError("您还没有添加信用卡")
          }
        } else {
          // The last argument is true here as well as in the server branch through
          // mapToDefTradeCard(true); bankName is passed through toNoNull.
          Observable.just(GetCashBaseData(defAccount.bankCode, defAccount.bankName.toNoNull(), defAccount.cardNo, defAccount.phoneNumber, defAccount.realName, defAccount.idCard, true))
        }
        ).flatMap { def ->
      getCashProducts(defAccount?.memberId, amount, cityName, productNo, def.cardNo)
          .map { def.apply { cityCode = it.cityCode; products = it.products } }
          .onErrorReturn { def }
    }
  }

  override fun getCashProducts(memberId: Long?, amount: Double, cityName: String, productNo: ProductNo, cardNo: String): Observable<CashProductWrapper> {
    // Five named fields are sent; the ProductNo enum value travels as its code.
    return api.getCashProducts(
        createFields(Pair("memberId", memberId), Pair("amount", amount),
            Pair("cardNo", cardNo), Pair("cityName", cityName), Pair("productNo", productNo.code))
    ).map {
      it.data?.mapToCashProductWrapper()
    }
  }

  override fun getDefaultTradeBankCard(): Observable<GetCashBaseData> {
    // Same mapper as the credit-card path but with the flag false.
    return api.getDefaultTradeBankCard().map { it.data?.mapToDefTradeCard(false) }
  }

  override fun quickPayConfirm(req: QuickPayConfirmReq): Observable<QuickPayResult> = api.quickPayConfirm(req).map {
    // Null data does not fail the stream: a QuickPayResult with an empty string, 0 and the server
    // message is emitted instead.
    it.data?.mapToGetCashResult(it.message) ?: QuickPayResult("", 0, it.message)
  }

  override fun queryQuickPayResult(orderNo: String): Observable<QuickPayResult> = api.queryQuickPayResult(createField("orderNo", orderNo)).map {
    // Same fallback as quickPayConfirm, so polling a result with no data still emits a value
    // carrying the message.
    it.data?.mapToGetCashResult(it.message) ?: QuickPayResult("", 0, it.message)
  }

  override fun querySupportBanks(): Observable<List<SupportBanksItem>> {
    return api.querySupportBanks().map { result -> result.data?.map { it.mapToSupportBanksItem() } }
  }

  override fun queryMyClientList(type: ClientType, isAgent: Boolean?, page: Int, size: Int, keywords: String): Observable<MyClientListResp> {
    // Only ALL with empty keywords uses the statistics endpoint. For example, ALL with "abc" goes
    // to the type endpoint with inviteesLabel set to ALL's code, plus the keyword, isAgent and
    // page fields.
    return if (type == ClientType.ALL && keywords.isNullOrEmpty()) {
      api.queryAllClientAndStatisticsInfo(
          createFields(Pair("keyword", keywords), Pair("isAgent", isAgent), *createPageFieldsPair(page, size))
      ).map {
        it.data?.mapToMyClientListResp()
      }
    } else {
      // The page pairs are spread into the same createFields call as the filter pairs.
      api.queryClientByType(
          createFields(Pair("inviteesLabel", type.code), Pair("keyword", keywords), Pair("isAgent", isAgent), *createPageFieldsPair(page, size))
      ).map(QueryMyClientListItemsMapper)
    }
  }

  override fun getOtherUserInfo(userId: Long): Observable<UserInfoResp> = api.getOtherUserInfo(userId).map { it.data?.mapToUserInfoResp() }

  override fun queryNotificationOpenState(): Observable<Boolean> {
    // Only the string "1" counts as open; any other data value, and any request error, gives
    // false.
    return api.queryNotificationOpenState().map { it.data == "1" }.onErrorReturn { false }
  }

  override fun updateNotificationOpenState(open: Boolean): Observable<Boolean> {
    // The emitted value is what the server returns after the update, not the requested state, and
    // errors are not caught here.
    return api.updateNotificationOpenState(if (open) "1" else "0").map { it.data == "1" }
  }

  override fun getCustomerCenterData(): Observable<CustomerCenterResp> = api.getCustomerCenterData().map {
    it.data?.mapToCustomerCenterResp()
  }

  // Joins question and answer of the helper entry into one text
  override fun getHelperDetailById(helperId: String): Observable<String> = api.getHelperDetailById(helperId).map(HelperDetailListMapper)

  /**
   * Each banner is mapped separately; null data fails the stream.
   */
  override fun getSpreadBanner(): Observable<List<ImageBannerInfo>> = api.getSpreadBanner().map { result -> result.data?.map { it.mapToImageBannerInfo() } }

  override fun getQRCodeShareInfo(): Observable<QRCodeShareInfo> = api.getQRCodeShareInfo().map { it.data?.mapToQRCodeShareInfo() }

  override fun getIncomeList(type: Int, page: Int, size: Int): Observable<NewestRebateInfo> {
    // The list part of the rebate page is pulled out first, with serviceError used when data or
    // list is missing.
    return api.getRebateList(
        createFields(Pair("dateType", type), *createPageFieldsPair(page, size))
    ).map { it.data?.list ?: serviceError() }.run {
      // Page 1 also fetches the total income for the same dateType and merges both through
      // NewestRebateInfoMapper. Later pages use only the list.
      if (page == 1) {
        zipWith(api.getTotalIncome(createField("dateType", type)), NewestRebateInfoMapper)
      } else {
        map(NewestRebateInfoFromListMapper)
      }
    }
  }

  override fun getExtractionIncomeRecord(page: Int, size: Int): Observable<ExtractionIncomeRecordResp> {
    // Paging fields come from createPageFields, and the result goes through the record mapper.
    return api.getExtractionIncomeRecord(createPageFields(page, size)).map {
      it.data?.mapToExtractionIncomeRecordResp()
    }
  }

  override fun extractionIncome(req: ExtractionIncomeReq): Observable<String> {
    // The income withdrawal answer is reduced to its message text.
    return api.extractionIncome(req).map { it.message }
  }

  override fun sendExtractionIncomeSmsCode(req: ExtractionIncomeSmsCodeReq): Observable<String> {
    return api.sendExtractionIncomeSmsCode(req).map { it.message }
  }

  override fun updateImUsers(): Observable<Boolean> {
    // One fixed page of 1000 users is requested and stored for the chat pages' names and avatars.
    // The result is true whether the request succeeds or fails.
    return api.updateImUsers(createPageFields(1, 1000)).map(UpdateImUsersMapper).map { AppDatabase.imDao.insertAll(it.orEmpty().filterNotNull().toMutableList()) }.map { true }.onErrorReturn {
      true
    }
  }

  override fun queryImUserInfoByUsername(username: String): Observable<ImUserInfo> {
    // The chat user is emitted as the server returns it; null data fails the stream.
    return api.queryImUserInfoByUsername(username).map {
      it.data
    }
  }

  override fun getMyDevice(): Observable<MyDevicesData> {
    // The device data comes from the QR-code cards endpoint and is mapped with mapToMyDevicesData.
    return api.getMyQrCodeCards().map { it.data?.mapToMyDevicesData() }
  }

  override fun getMyDeviceOnly(): Observable<DevicesInfo> {
    // Raw device info from a separate endpoint, with no mapping.
    return api.getMyDevices().map { it.data }
  }

  override fun bindDevice(deviceNo: String): Observable<DevicesInfo> {
    // The device number is sent as the single deviceNo field.
    return api.bindDevice(createField("deviceNo", deviceNo)).map { it.data }
  }

  override fun getQRCodeInfo(amount: String?): Observable<QRCodeInfo> {
    // A null amount is passed into the field as is.
    return api.getQRCodeInfo(createField("amount", amount)).map { it.data }
  }

  override fun ocrBusinessLicense(businessLicense: String): Observable<BusinessLicenseOCRResult> {
    // The business licence value is sent under the "photo" key.
    return api.ocrBusinessLicense(createField("photo", businessLicense)).map { it.data }
  }

  override fun getAreaList(): Observable<List<Dict>> {
    // Each area entry becomes a Dict.
    return api.getAreaList().map { result ->
      result.data?.map { area -> area.mapToDict() }
    }
  }

  override fun getNetInAuthInitData(): Observable<NetInAuthInitData> {
    // Four requests run: two area-list results build NetInAuthInitData, then running types and
    // running categories are set on it by apply. One value is emitted once all four have answered,
    // and any failure fails the whole init.
    return getAreaList().zipWith(getAreaList(), BiFunction { t, u -> NetInAuthInitData(t, u) })
        .zipWith(getRunningTypes(), BiFunction { t, u -> t.apply { runningTypes = u } })
        .zipWith(getRunningCategory(), BiFunction { t, u ->
          t.apply { runningCategory = u }
        })
  }

  override fun getNetInAuthInfoData(): Observable<NetInAuthInfoData> {
    return api.getNetInAuthInfoData().map { it.data }
  }

  private fun getRunningCategory(): Observable<List<Dict>> {
    // The category list is mapped with mapToDictList, and getRunningTypes below does the same for
    // its endpoint.
    return api.getRunningCategory().map { it.data?.mapToDictList() }
  }

  private fun getRunningTypes(): Observable<List<Dict>> {
    return api.getRunningTypes().map { it.data?.mapToDictList() }
  }

  override fun getBankInfoBySettleType(): Observable<NetInAuthBankInfo> {
    return api.getBankInfoBySettleType().map { it.data }
  }

  override fun searchOpeningBanks(bankName: String): Observable<List<BankInfo>> {
    // Same copy into a mutable list as getBanks, but searched by bankName as a field.
    return api.searchOpeningBanks(createField("bankName", bankName)).map { it.data?.toMutableList() }
  }

  override fun commitNetInAuthInfo(info: NetInAuthInfo): Observable<NetInAuthResult> {
    return api.commitNetInAuthInfo(info).map { it.data }
  }

  override fun getSettleChannelAndCard(): Observable<ChannelAndSettleCardInfo> {
    return api.getSettleChannelAndCard().map { it.data }
  }

  override fun getNetInAuthPictureCache(): Observable<NetInAuthPictureInfoWrapper> {
    // The picture cache is zipped with the settle channels. channels is assigned from u.data
    // inside apply, so a null there does not fail the stream the way a null return from map would.
    return api.getNetInAuthPictureCache().map { it.data }
        .zipWith(api.getSettleChannels(), BiFunction { t, u ->
          t.apply { channels = u.data }
        })
  }

  override fun uploadPictureByType(info: NetInAuthPictureUploadInfo): Observable<UploadImageResult> {
    return api.uploadPictureByType(info).map { it.data }
  }

  override fun netInAuthDataUploadCommit(channels: List<String>): Observable<AuthResult> {
    // Only the audit status of the result is emitted; a null data or status fails the stream.
    return api.netInAuthDataUploadCommit(channels).map { it.data?.auditStatus }
  }

  override fun setRemarkName(req: RemarkNameReq): Observable<String> {
    return api.setRemarkName(req).map { it.message }
  }

  override fun loadPaymentRecords(req: PaymentRecordsReq): Observable<List<PaymentRecords>> {
    return api.loadPaymentRecords(req).map { it.data?.list }
  }

  override fun loadPaymentRecordsV2(beginTime: Long): Observable<List<PaymentRecords>> {
    // Records are fetched from beginTime with a fixed page size of 50, sent as a Long.
    return api.loadPaymentRecordsV2(createFields(Pair("beginTime", beginTime), Pair("pageSize", 50L))).map { it.data?.list }
  }

  override fun isNetInAuthOvertime(): Observable<Boolean> {
    return api.isNetInAuthOvertime().map { it.data }
  }

  override fun checkBaseInfoResult(): Observable<NetInAuthResult> {
    return api.checkBaseInfoResult().map { it.data }
  }

  override fun isBankcardSettleChanged(): Observable<String> {
    // The emitted value is always an empty string once the request succeeds; the response content
    // is not read.
    return api.isCanModifyBankCard().map { "" }
  }

  override fun isMustFacePay(): Observable<Boolean> {
    // True only when quickPaySwitch is 0. With null data the comparison is null == 0, which gives
    // false.
    return api.queryQuickPayOpenStatus().map { it.data?.quickPaySwitch == 0 }
  }

  override fun hasBoundCreditCard(): Observable<Boolean> {
    // Uses the same endpoint as getDefaultTradeCreditCard. True only for a non-empty list: null
    // data makes `null == false` false.
    return api.getDefaultTradeCreditCard().map { it.data?.isEmpty() == false }
  }

  override fun uploadIdCardInHand(idCardImage: String): Observable<String> {
    // The image string is sent under fileBase64.
    return api.uploadIdCardInHand(createField("fileBase64", idCardImage)).map { it.message }
  }

  override fun bindTutor(mobile: String): Observable<String> {
    // The mobile number is sent under the "phone" key.
    return api.bindTutor(createField("phone", mobile)).map { it.message }
  }

  override fun getManagerHomeData(): Observable<HomeManagerResp> {
    // Manager home data and H5 info are fetched together, and h5Info is set once both arrive.
    return api.getManagerHomeData().map { it.data }.zipWith(api.getHomeH5Info().map { it.data }, BiFunction { t, u ->
      t.apply { h5Info = u }
    })
  }

  override fun getCashByScan(qrCodeData: String, amount: Double, qrCodeNo: String): Observable<String> {
    // The scanned QR code content is sent as authCode, next to the amount and qrCodeNo.
    return api.getCashByScan(
        createFields(Pair("authCode", qrCodeData), Pair("amount", amount), Pair("qrCodeNo", qrCodeNo))
    ).map { it.message }
  }

  override fun beServiceProvider(req: BeServiceProviderReq): Observable<String> {
    return api.beServiceProvider(req).map { it.message }
  }

  override fun createAccountFace2Face(req: CreateAccountFace2FaceReq): Observable<String> {
    return api.createAccountFace2Face(req).map { it.message }
  }

  override fun getNotice(): Observable<NoticeItem> {
    return api.getNotice().map { it.data }
  }

  override fun readNotice(noticeId: Long): Observable<Boolean> {
    // Emits true for any successful response and ignores its content; errors still pass through.
    return api.readNotice(noticeId).map { true }
  }

  override fun getNoticeList(page: Int, size: Int): Observable<List<NoticeItem>> {
    // Only the list part of the page is emitted.
    return api.getNoticeList(createPageFields(page, size)).map { it.data?.list }
  }

  override fun getLastOneNotice(): Observable<NoticeItem> {
    return api.getLastOneNotice().map { it.data }
  }

  override fun getPerformanceDetail(req: PerformanceDetailReq): Observable<PerformanceDetailResp> {
    // A null or blank date selects the dateType query using req.type. Otherwise the
    // beginTime/endTime range query is used, and the date itself is not sent.
    return (if (req.date.isNullOrBlank()) api.getPerformanceDetail(createField("dateType", req.type)) else api.getPerformanceDetailByTime(createFields(Pair("beginTime", req.beginTime), Pair("endTime", req.endTime)))).map { it.data }
  }

  override fun getDeviceManagerData(): Observable<DeviceMangerResp> {
    return api.getDeviceManagerData().map { it.data }
  }

  override fun getCreateLabelInitData(labelName: String): Observable<CreateLabelInitData> {
    // An empty label name loads blank init data, and any other name loads that label's detail by
    // templateName.
    return (if (labelName.isEmpty()) api.getCreateLabelInitData() else api.getLabelDetailByName(createField("templateName", labelName))).map { it.data }
  }

  override fun createLabel(req: CreateLabelInitData): Observable<String> {
    return api.createLabel(req).map { it.message }
  }

  override fun deleteLabel(labelName: String): Observable<String> {
    return api.deleteLabel(createField("templateName", labelName)).map { it.message }
  }

  override fun settleSetting(req: SettleSettingReq): Observable<String> {
    return api.settleSetting(req).map { it.message }
  }

  override fun createDeviceCodeByLabel(label: String): Observable<String> {
    // The generated device code comes back in data, not in the message.
    return api.createDeviceCodeByLabel(createField("templateName", label)).map { it.data }
  }

  override fun bindLabelToUser(memberId: Long, label: String): Observable<String> {
    // memberId and the template name are sent together.
    return api.bindLabelToUser(createFields(Pair("memberId", memberId), Pair("templateName", label))).map { it.message }
  }

  override fun getAdjustPriceInitData(memberId: Long, action: AdjustPriceAction): Observable<List<AdjustPriceItem>> {
    // when is used as an expression over the enum, so it must cover every AdjustPriceAction.
    // Adding a constant breaks compilation until a branch is added here and in adjustPrice.
    return (when (action) {
      AdjustPriceAction.BE_SERVICE -> api.getSetAgentInitData()
      AdjustPriceAction.FOR_DEVICE -> api.getAdjustPriceForDeviceData(createField("id", memberId))
      AdjustPriceAction.FOR_SETTLE -> api.getAdjustPriceForSettleData(createField("id", memberId))
    }).map { it.data }
  }

  override fun adjustPrice(memberId: Long, action: AdjustPriceAction, rateList: List<AdjustPriceItem>): Observable<String> {
    return (when (action) {
      // The BE_SERVICE branch also sends isAgent true and puts the rates under "list". The other
      // two branches use "rateList".
      AdjustPriceAction.BE_SERVICE -> api.setAgent(
          createFields(
              Pair("memberId", memberId),
              Pair("isAgent", true),
              Pair("list", rateList)
          )
      )
      AdjustPriceAction.FOR_DEVICE -> api.adjustPriceForDevice(
          createFields(
              Pair("memberId", memberId),
              Pair("rateList", rateList)
          )
      )
      AdjustPriceAction.FOR_SETTLE -> api.adjustPriceForSettle(
          createFields(
              Pair("memberId", memberId),
              Pair("rateList", rateList)
          )
      )
    }).map { it.message }
  }

  override fun chainDeviceNum(num: Int, memberId: Long): Observable<String> {
    // The count and memberId go as two form fields, and only the message is returned.
    return api.chainDeviceNum(createFields(
        Pair("memberId", memberId),
        Pair("num", num))
    ).map { it.message }

  }

  override fun getProxyPolicyData(): Observable<ProxyPolicyResp> {
    return api.getProxyPolicyData().map { it.data }
  }

  override fun getPayArg(productId: Int): Observable<PayArg> {
    // The product id is the only field sent.
    return api.getPayArg(createField("productId", productId)).map { it.data }
  }

  override fun getShareCopyList(): Observable<List<ShareCopyItem>> {
    return api.getShareCopyList().map { it.data }
  }

  override fun getProductRateDetail(): Observable<ProductRateResp> {
    return api.getProductRateDetail().map { it.data }
  }

  override fun getUpgradeProxyInitData(): Observable<UpgradeToProxyResp> {
    return api.getUpgradeProxyInitData().map { it.data }
  }

  override fun getUserLevel(): Observable<UserLevelResp> {
    return api.getUserLevel().map { it.data }
  }

  override fun getH5Info(): Observable<H5Info> {
    return api.getHomeH5Info().map { it.data }
  }

  override fun getActivitiesList(page: Int, size: Int): Observable<List<ActivitiesItem>> {
    return api.getActivitiesList(createPageFields(page, size)).map { it.data?.list }
  }

  override fun getReceivableRedPacketCount(): Observable<Int> {
    // A single page of 10000 is requested to read the summary. A missing data, sumDto or
    // surplusNum gives 0 rather than an error.
    return api.getRedPacketList(createPageFields(1, 10000)).map { it.data?.sumDto?.surplusNum ?: 0 }
  }

  override fun getRedPacket(): Observable<GetRedPacketResult> {
    return api.getRedPacket().map { it.data }
  }

  override fun getRedPacketDetail(): Observable<RedPacketBaseInfo> {
    // Same request as the count above, but the whole data object is emitted.
    return api.getRedPacketList(createPageFields(1, 10000)).map { it.data }
  }

  override fun getFaceBizToken(type: FaceType): Observable<String> {
    // For STILL the server is asked first. For example, data == false requests a MEG_LIVE token,
    // while true or null keeps STILL. Other types skip the check.
    return if (type == FaceType.STILL) api.isFaceVerify().flatMap { result ->
      if (result.data == false) {
        innerGetFaceBizToken(FaceType.MEG_LIVE)
      } else {
        innerGetFaceBizToken(type)
      }
    } else {
      innerGetFaceBizToken(type)
    }
  }

  private fun innerGetFaceBizToken(type: FaceType): Observable<String> {
    // The token is requested with the type's own value in the faceType field.
    return api.getFaceBizToken(createField("faceType", type.type)).map { it.data }
  }

  override fun verifyFace(faceType: FaceType, bizToken: String, bytes: ByteArray): Observable<List<PayAccountInfo>> {
    // As in getFaceBizToken, only data == false sends MEG_LIVE in the faceType part, so the
    // verification's type matches the token's.
    return (if (faceType == FaceType.STILL) {
      // `!= false` counts a null answer as true, matching the null handling in getFaceBizToken.
      api.isFaceVerify().map { it.data != false }
    } else {
      Observable.just(true)
    }).flatMap { faceVerify ->
      api.verifyFace(
          MultipartBody.Part.createFormData("faceType", if (faceVerify) faceType.type else FaceType.MEG_LIVE.type),
          MultipartBody.Part.createFormData("bizToken", bizToken),
          MultipartBody.Part.createFormData("megliveData", UUID.randomUUID().toString(),
              RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
      ).map { result -> result.data?.map { it.mapToPayAccountInfo() } }
    }
  }

  override fun getCommodityList(keywords: String, page: Int, size: Int): Observable<List<CommodityItem>> {
    // Only the paging fields are sent, and the page's list is emitted.
    return api.getCommodityList(createPageFields(page, size)).map { it.data?.list }
  }

  override fun getOrderList(keywords: String, page: Int, size: Int): Observable<List<OrderListItem>> {
    return api.getOrderList(createPageFields(page, size)).map { it.data?.list }
  }

  override fun getCommodityDetail(commodityId: Long): Observable<CommodityDetailResp> {
    // The commodity id is sent under the "id" key.
    return api.getCommodityDetail(createField("id", commodityId)).map { it.data }
  }

  override fun createOrder(req: CreateOrderReq): Observable<CreateOrderResult> {
    // The created order comes back in data.
    return api.createOrder(req).map { it.data }
  }

  override fun getOrderDetail(orderNo: String): Observable<OrderDetailResp> {
    // The order number is the only field.
    return api.getOrderDetail(createField("orderNo", orderNo)).map { it.data }
  }

  override fun getOrderInfo(orderNo: String): Observable<CreateOrderResult> {
    return api.getOrderInfo(createField("orderNo", orderNo)).map { it.data }
  }

  override fun getNotBindDevicesCodeList(page: Int, size: Int): Observable<List<NotBindDevicesCodeItem>> {
    return api.getNotBindDevicesCodeList(createPageFields(page, size)).map { it.data?.list }
  }

  override fun getMyIncomeBillList(beginTime: String, endTime: String, page: Int, size: Int): Observable<List<TradeBillItem>> {
    // Paging keys are written out as pageNum and pageSize next to the time range, and each item is
    // mapped to a TradeBillItem.
    return api.getMyIncomeBillList(
        createFields(Pair("beginTime", beginTime), Pair("endTime", endTime), Pair("pageNum", page), Pair("pageSize", size))
    ).map { result -> result.data?.list?.map { it.mapToTradeBillItem() } }
  }

  override fun getArrivalSettings(): Observable<List<ArrivalSettingsItem>> {
    // The arrival settings list is emitted as returned.
    return api.getArrivalSettings().map { it.data }
  }

  override fun saveArrivalSetting(req: SaveArrivalSettingReq): Observable<Boolean> {
    // Emits true on any successful save.
    return api.saveArrivalSetting(req).map { true }
  }

  override fun searchBankBranch(keyword: String, bankCode: String, cityCode: String): Observable<List<BankBranchInfo>> {
    // Keyword, bank code and city code narrow the branch search, and the result is copied into a
    // mutable list.
    return api.searchBankBranch(createFields(Pair("keyword", keyword), Pair("bankCode", bankCode), Pair("cityCode", cityCode))).map { it.data?.toMutableList() }
  }

  override fun sendSmsCodeForConfirmAccount(phone: String): Observable<Boolean> {
    // The phone number is sent as telephone, and success is reported as true.
    return api.sendSmsCodeForConfirmAccount(createField("telephone", phone)).map { true }
  }

  override fun verifyQrCodeForConfirmAccount(phone: String, code: String): Observable<Boolean> {
    // The code is sent as authCode together with the phone number, and any successful response
    // emits true.
    return api.verifyQrCodeForConfirmAccount(createFields(Pair("telephone", phone), Pair("authCode", code))).map { true }
  }


}
