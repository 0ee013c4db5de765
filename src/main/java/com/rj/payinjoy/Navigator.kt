/*
 * Navigator is a stateless singleton that gives callers one place to open each screen of the app.
 * Most methods pass their arguments straight to a static starter on CommonActivity, AuthActivity,
 * MainActivity or ScanQRCodeActivity, so the intents and extras are built there. jumpToCommonWeb
 * builds or gets an Intent and starts it itself. jumpToAuthenticationPageByStatus maps an
 * authentication status to the next step in the auth flow. Methods that take an Activity and an
 * onResult callback hand both to the starter, which delivers the page's outcome back through that
 * callback.
 */
package com.rj.payinjoy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rj.payinjoy.decoupler.CommonResultDeCoupler
import com.rj.payinjoy.decoupler.FeedBackDeCoupler
import com.rj.payinjoy.decoupler.SelectSearchPageDeCoupler
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.BankCard
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.domain.model.IdText
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.domain.model.Text
import com.rj.payinjoy.domain.mudeltype.AdjustPriceAction
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.domain.mudeltype.FaceType
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.tools.face.FaceHelper
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.ui.auth.AuthActivity
import com.rj.payinjoy.ui.common.ScanQRCodeActivity
import com.rj.payinjoy.ui.common.WebViewActivity
import com.rj.payinjoy.ui.main.MainActivity
import com.rj.payinjoy.util.ToastUtil

/**
 * 页面跳转者
 */
object Navigator {

    /** 跳转至通用网页 */
    fun jumpToCommonWeb(context: Context, url: String, name: String = "", cookie: String = "", byBrowser: Boolean = false) {
        // When byBrowser is true the URL goes to any app registered for ACTION_VIEW, so name and
        // cookie are ignored. When it is false the in-app WebViewActivity is used.
        val intent = if (byBrowser) {
            Intent().apply {
                // The system picks the handler from the URL's scheme.
                action = Intent.ACTION_VIEW
                // Uri.parse does not check the string. If no installed app can handle the parsed
                // URI, startActivity on the next branch's shared call throws
                // ActivityNotFoundException.
                data = Uri.parse(url)
            }
        } else {
            // jumpToWeb only returns the Intent for WebViewActivity, which is why startActivity is
            // still called below. The cookie is synced inside apply so it is in place before the
            // page is started.
            WebViewActivity.jumpToWeb(context, url, name).apply {
                // The default cookie is empty, so a caller that passes nothing skips the cookie
                // sync entirely.
                if (cookie.isNotEmpty()) {
                    WebViewActivity.syncCookie(context, url, cookie)
                }
            }
        }
        // Both branches come here, so exactly one activity is started per call.
        context.startActivity(intent)
    }

    /** 跳转至首页 */
    fun jumpToMain(context: Context, defIndex: Int = 0, product: ProductNo? = null) {
        // defIndex defaults to 0 and product to null. Both are passed to MainActivity without
        // being checked.
        MainActivity.start(context, defIndex, product)
    }

    /** 跳转至登录页 */
    fun jumpToAuth(context: Context, defaultPhone: String? = null) {
        // defaultPhone is optional. A null is forwarded unchanged to the login page starter.
        AuthActivity.startLoginPage(context, defaultPhone)
    }

    /** 跳转至注册页 */
    fun jumpToRegisterPage(context: Context) {
        AuthActivity.startRegisterPage(context)
    }

    /** 跳转至校验验证码页 */
    fun jumpToVerifyAuthCodePage(context: Context, phoneNumber: String, bizType: BizType) {
        // bizType is passed along with the phone number so the verification page knows which flow
        // it belongs to.
        AuthActivity.startVerifyAuthCodePage(context, phoneNumber, bizType)
    }

    /** 跳转至修改登录密码页  */
    fun jumpToModifyPasswordPage(context: Context) {
        AuthActivity.startModifyPswPage(context)
    }

    /** 跳转至 名片夹页 */
    fun jumpToMyCardBagPage(context: Context) {
        CommonActivity.startMyCardBagPage(context)
    }

    /** 跳转至 安全设置页 */
    fun jumpToSecureSettingsPage(context: Context) {
        CommonActivity.startSecureSettingsPage(context)
    }

    /** 跳转至 个人信息页 */
    fun jumpToPersonalDataPage(context: Context) {
        CommonActivity.startPersonalDataPage(context)
    }

    /** 跳转至 客服中心页(联系我们) */
    fun jumpToCustomerCenterPage(context: Context) {
        CommonActivity.startCustomerCenterPage(context)
    }

    /** 跳转至设置密码页 */
    fun jumpToSetPasswordPage(context: Context, phoneNumber: String, invitationCode: String) {
        // The phone number and invitation code are forwarded unvalidated, so callers must supply
        // the values gathered on earlier auth pages.
        AuthActivity.startSetPasswordPage(context, phoneNumber, invitationCode)
    }

    /** 跳转至 添加信用卡页 */
    fun jumpToAddCreditCardPage(context: Context, creditCard: BankCard? = null) {
        // creditCard defaults to null. Any card given is forwarded as is.
        CommonActivity.startAddCreditCardPage(context, creditCard)
    }

    /** 跳转至 通用结果页 */
    fun <D : Any> jumpToCommonResultPage(context: Context, title: String, deCoupler: CommonResultDeCoupler<D>) {
        // The type parameter D ties the deCoupler's data type to the call, and title and deCoupler
        // are forwarded together.
        CommonActivity.startCommonResultPage(context, title, deCoupler)
    }

    /** 跳转至 绑定支持结算银行卡页 */
    fun jumpToBindBankCardPage(context: Context,isModifyMode: Boolean) {
        // isModifyMode is required. The status dispatcher below calls this with false.
        CommonActivity.startBindBankCardPage(context, isModifyMode)
    }

    /** 跳转至 实名认证页 */
    fun jumpToRealNameAuthenticationPage(context: Context) {
        CommonActivity.startRealNameAuthenticationPage(context)
    }

    /** 跳转至找回密码页 */
    fun jumpToFindPasswordPage(context: Context) {
        AuthActivity.startFindPasswordPage(context)
    }

    /** 跳转至 提现页 */
    fun jumpToGetCashPage(context: Context, amount: Double, location: Location, product: ProductNo, accounts: List<PayAccountInfo>? = null) {
        // accounts is optional and defaults to null. amount, location and product are always
        // required.
        CommonActivity.startGetCashPage(context, amount, location, product, accounts)
    }

    /** 跳转至 面付页 */
    fun jumpToFacePayPage(context: Context, amount: Double, location: Location, product: ProductNo) {
        CommonActivity.startFacePayPage(context, amount, location, product)
    }

    /** 跳转至 信用卡选择器页 */
    fun jumpToCreditCardSelectorPage(activity: Activity, memberId: Long?, onResult: (Int, BankCard?) -> Unit) {
        // This takes an Activity rather than a Context because the selector returns a value.
        // onResult receives an Int and a BankCard that may be null.
        CommonActivity.startCreditCardSelectorPage(activity, memberId, onResult)
    }

    /** 跳转至 交易账单列表页 */
    fun jumpToTradeBillListPage(context: Context) {
        CommonActivity.startTradeBillListPage(context)
    }

    /** 跳转至 交易账单详情页 */
    fun jumpToTradeBillDetailPage(context: Context, orderNo: String, title: String) {
        CommonActivity.startTradeBillDetailPage(context, orderNo, title)
    }

    /** 跳转至 意见反馈页 */
    fun jumpToFeedbackPage(context: Context, deCoupler: FeedBackDeCoupler = FeedBackDeCoupler.DEFAULT) {
        // Callers that pass no deCoupler get FeedBackDeCoupler.DEFAULT.
        CommonActivity.startFeedbackPage(context, deCoupler)
    }

    /** 跳转至 查看支持银行页 */
    fun jumpToSeeSupportBanksPage(context: Context) {
        CommonActivity.startSeeSupportBanksPage(context)
    }

    /** 跳转至 聊天页 */
    fun jumpToChatPage(context: Context, username: String, chatType: Int = 1) {
        // The argument order differs between the two calls: this method takes username before
        // chatType, but startChatPage takes chatType first. Keep the order when editing either
        // side.
        CommonActivity.startChatPage(context, chatType, username)
    }

    /** 跳转至 聊天更多操作页 */
    fun jumpToChatMoreOperationPage(context: Context) {
        CommonActivity.startChatMoreOperationPage(context)
    }

    /** 跳转至 我的客户页 */
    fun jumpToMyClientPage(context: Context,
                           type: ClientType = ClientType.ALL,
                           title: String = "我的客户",
                           isAgent: Boolean?= null) {
        // With no arguments the page opens with ClientType.ALL, the title "我的客户" and a null
        // isAgent.
        CommonActivity.startMyClientPage(context, type, title, isAgent)
    }

    /** 跳转至 用户信息页 */
    fun jumpToUserInfoPage(context: Context, userId: Long) {
        CommonActivity.startUserInfoPage(context, userId)
    }

    /** 跳转至 小助手详情页 */
    fun jumpToHelperDetailPage(context: Context, helperId: String, title: String) {
        CommonActivity.startHelperDetailPage(context, helperId, title)
    }

    /** 跳转至 二维码背景图列表页 */
    fun jumpToQRCodeBackgroundListPage(context: Context) {
        CommonActivity.startQRCodeBackgroundListPage(context)
    }

    /** 跳转至二维码预览页 */
    fun jumpToQRCodePreviewPage(context: Context, data: QRCodeShareInfo, position: Int) {
        CommonActivity.startQRCodePreviewPage(context, data, position)
    }

    /** 跳转至 我的收益明细页 */
    fun jumpToMyIncomeDetailPage(context: Context, performanceMode: Boolean = false) {
        CommonActivity.startMyIncomeDetailPage(context, performanceMode)
    }

    /** 跳转至 提取收益页 */
    fun jumpToExtractionIncomePage(context: Context, canCashAmount: Double) {
        CommonActivity.startExtractionIncomePage(context, canCashAmount)
    }

    /** 跳转至 提取收益记录页 */
    fun jumpToExtractionIncomeRecordPage(context: Context) {
        CommonActivity.startExtractionIncomeRecordPage(context)
    }

    /** 按认证状态跳转至对应认证页 */
    fun jumpToAuthenticationPageByStatus(activity: Activity, status: AuthStatus) {
        // Each AuthStatus constant is sent to exactly one next step. For example, REAL_NAME_DONE
        // starts a MEG_LIVE face scan, and NET_IN_AUTH_FAILED opens the result page with
        // AuthResult.FAILED.
        when (status) {
            // ERROR only shows a short toast and opens no page.
            AuthStatus.ERROR -> ToastUtil.showShortToast("服务器开小差了")
            // The three early statuses, not authenticated and either ID card side captured, all
            // reopen the real-name authentication page.
            AuthStatus.NOT_AUTH,
            AuthStatus.ID_CARD_FOREGROUND,
            AuthStatus.ID_CARD_BACKGROUND -> jumpToRealNameAuthenticationPage(activity)
            // This is why the method needs an Activity rather than a Context:
            // FaceHelper.startFaceScan is given the activity itself.
            AuthStatus.REAL_NAME_DONE -> FaceHelper.startFaceScan(activity, FaceType.MEG_LIVE)
            // After face verification the bank card binding page opens in non-modify mode.
            AuthStatus.FACE_ID_DONE -> jumpToBindBankCardPage(activity, false)
            // BANK_CARD_DONE maps to AUTH_SUCCESS, which is a different result from
            // NET_IN_AUTH_SUCCESS mapping to SUCCESS further down.
            AuthStatus.BANK_CARD_DONE -> jumpToAuthResultPage(activity, AuthResult.AUTH_SUCCESS)
            AuthStatus.BASE_INFO_BEING_PROCESSED -> jumpToAuthResultPage(activity, AuthResult.BASE_INFO_WAITING_BACK_EDIT)
            // Committed base info leads to the upload page with onlyCheck false and no result
            // callback.
            AuthStatus.BASE_INFO_COMMITTED ->  jumpToNetInAuthDataUploadPage(activity, false)
            AuthStatus.NET_IN_AUTH_WAITING -> jumpToAuthResultPage(activity, AuthResult.WAITING)
            AuthStatus.NET_IN_AUTH_SUCCESS -> jumpToAuthResultPage(activity, AuthResult.SUCCESS)
            AuthStatus.NET_IN_AUTH_FAILED -> jumpToAuthResultPage(activity, AuthResult.FAILED)
            AuthStatus.NET_IN_AUTH_OVERTIME -> jumpToAuthResultPage(activity, AuthResult.OVERTIME)
        }
    }

    /** 跳转至 选择入网类型页 */
    fun jumpToSelectNetInTypePage(context: Context) {
        CommonActivity.startSelectNetInTypePage(context)
    }

    /** 跳转至 认证结果页 */
    fun jumpToAuthResultPage(context: Context, result: AuthResult, onResult: ((Int, String?) -> Unit)? = null) {
        // onResult is optional. None of the result-page calls from the status dispatcher pass one,
        // so those pages report nothing back.
        CommonActivity.startAuthResultPage(context, result, onResult)
    }

    /** 跳转至我的设备页 */
    fun jumpToMyDevicesPage(context: Context) {
        CommonActivity.startMyDevicesPage(context)
    }

    /** 跳转至 扫码收款二维码页 */
    fun jumpToGatheringByQRCodePage(context: Context, amount: String?, city: String) {
        // amount may be null, while city is always required.
        CommonActivity.startGatheringByQRCodePage(context, amount, city)
    }

    /** 跳转至绑定设备页 */
    fun jumpToBindDevicesPage(context: Context) {
        CommonActivity.startBindDevicesPage(context)
    }

    /** 跳转至 入网认证资料编辑页 */
    fun jumpToNetInAuthInfoEditPage(activity: Activity, hasLicense: Boolean, onlyCheck: Boolean = false, onResult: ((Int) -> Unit)? = null) {
        // onlyCheck defaults to false and onResult to null, so a plain call opens the page with no
        // result callback.
        CommonActivity.startNetInAuthInfoEditPage(activity, hasLicense, onlyCheck, onResult)
    }

    /** 跳转至 入网认证资料上传页 */
    fun jumpToNetInAuthDataUploadPage(activity: Activity, onlyCheck: Boolean = false, onResult: ((Int) -> Unit)? = null) {
        // onlyCheck and onResult have the same defaults as the edit page above.
        CommonActivity.startNetInAuthDataUploadPage(activity, onlyCheck, onResult)
    }

    /** 跳转至通用文字选择页(单选) */
    fun <D : Text> jumpToCommonTextSingleSelectorPage(activity: Activity,
                                                      pageName: String,
                                                      deCoupler: SelectSearchPageDeCoupler<D>,
                                                      onResult: (Int, D?) -> Unit) {
        // Single-select mode passes true and a null array of selected ids, and the callback gets
        // at most one item of type D.
        CommonActivity.startCommonTextSelectorPage(activity, pageName, true, null, deCoupler, onResult)
    }

    /** 跳转至通用文字选择页(多选) */
    fun <D : IdText> jumpToCommonTextMultiSelectorPage(activity: Activity,
                                                       pageName: String,
                                                       selectedIds: LongArray,
                                                       deCoupler: SelectSearchPageDeCoupler<D>,
                                                       onResult: (Int, List<D>?) -> Unit) {
        // Multi-select mode passes false and the caller's selectedIds, and the callback gets a
        // nullable list. Its items must be IdText, while single-select only needs Text.
        CommonActivity.startCommonTextSelectorPage(activity, pageName, false, selectedIds, deCoupler, onResult)
    }

    /** 跳转至权限缺失说明页 */
    fun jumpToMissingPermissionsPage(activity: Activity, onResult: (Int, Boolean?) -> Unit) {
        // The callback receives an Int and a Boolean that may be null.
        CommonActivity.startMissingPermissionsPage(activity, onResult)
    }

    /** 跳转至注销确认页 */
    fun jumpToUnregisterConfirmPage(context: Context) {
        CommonActivity.startUnregisterConfirmPage(context)
    }

    /** 跳转至公告列表页 */
    fun jumpToNoticeListPage(context: Context) {
        CommonActivity.startNoticeListPage(context)
    }

    /** 跳转至扫描二维码页 */
    fun jumpToScanPage(activity: Activity, onResult: (Int, String) -> Unit) {
        // The callback receives an Int and a non-null String.
        ScanQRCodeActivity.start(activity, onResult)
    }

    /** 跳转至成为服务商页 */
    fun jumpToBeServiceProviderPage(context: Context) {
        CommonActivity.startBeServiceProviderPage(context)
    }

    /** 跳转至 面对面开户页 */
    fun jumpToCreateAccountFace2FacePage(context: Context) {
        CommonActivity.startCreateAccountFace2FacePage(context)
    }

    /** 跳转至公告详情页 */
    fun jumpToNoticeDetailPage(context: Context, notice: NoticeItem) {
        CommonActivity.startNoticeDetailPage(context, notice)
    }

    /** 跳转至业绩页 */
    fun jumpToMyPerformancePage(context: Context) {
        CommonActivity.startMyPerformancePage(context)
    }

    /** 跳转至业绩详情页 */
    fun jumpToPerformanceDetailPage(context: Context, time: String) {
        CommonActivity.startPerformanceDetailPage(context, time)
    }

    /** 跳转至设备管理页 */
    fun jumpToDeviceManagerPage(context: Context) {
        CommonActivity.startDeviceManagerPage(context)
    }

    /** 跳转至创建标签页(或编辑) */
    fun jumpToCreateLabelPage(context: Context, labelName: String? = null) {
        // labelName defaults to null and is forwarded unchanged. The comment above says the same
        // page serves both creating and editing a label.
        CommonActivity.startCreateLabelPage(context, labelName)
    }

    /** 跳转至调价页 */
    fun jumpToAdjustPricePage(context: Context, memberId: Long, action: AdjustPriceAction) {
        // memberId and action are both required and forwarded as is.
        CommonActivity.startAdjustPricePage(context, memberId, action)
    }

    /** 跳转至代理协议页 */
    fun jumpToProxyPolicyPage(context: Context) {
        CommonActivity.startProxyPolicyPage(context)
    }

    /** 跳转至分享复制页 */
    fun jumpToShareCopyPage(context: Context) {
        CommonActivity.startShareCopyPage(context)
    }

    /** 跳转至当前分润页 */
    fun jumpToProductRatePage(context: Context) {
        CommonActivity.startProductRatePage(context)
    }

    /** 跳转至 开通代理页 */
    fun jumpToOpenProxyPage(context: Context) {
        CommonActivity.startOpenProxyPage(context)
    }

    /** 跳转至 升级代理页 */
    fun jumpToUpgradeToProxyPage(context: Context) {
        CommonActivity.startUpgradeToProxyPage(context)
    }

    /** 跳转至 用户等级页 */
    fun jumpToUserLevelPage(context: Context) {
        CommonActivity.startUserLevelPage(context)
    }

    /** 跳转至 优惠活动列表页 */
    fun jumpToActivitiesListPage(context: Context) {
        CommonActivity.startActivitiesListPage(context)
    }

    /** 跳转至 领取红包页 */
    fun jumpToRedPacketPage(context: Context) {
        CommonActivity.startRedPacketPage(context)
    }

    /** 跳转至 领取红包详情页 */
    fun jumpToRedPacketDetailPage(context: Context) {
        CommonActivity.startRedPacketDetailPage(context)
    }

    /** 跳转至 设备商城页 */
    fun jumpToDeviceShopPage(context: Context) {
        CommonActivity.startDeviceShopPage(context)
    }

    /** 跳转至 订单列表页 */
    fun jumpToOrderListPage(context: Context) {
        CommonActivity.startOrderListPage(context)
    }

    /** 跳转至 商品详情页 */
    fun jumpToCommodityDetailPage(context: Context, commodityId: Long) {
        CommonActivity.startCommodityDetailPage(context, commodityId)
    }

    /** 跳转至 创建订单页 */
    fun jumpToCreateOrderPage(context: Context, commodityDetail: CommodityDetailResp) {
        // The whole CommodityDetailResp is passed on, not just an id, unlike the detail page
        // above, which takes only a commodityId.
        CommonActivity.startCreateOrderPage(context, commodityDetail)
    }

    /** 跳转至 订单详情页 */
    fun jumpToOrderDetailPage(context: Context, orderNo: String) {
        // The order is identified only by its orderNo string.
        CommonActivity.startOrderDetailPage(context, orderNo)
    }

    /** 跳转至 未绑定设备码列表页 */
    fun jumpToNotBindDevicesCodeListPage(context: Context) {
        CommonActivity.startNotBindDevicesCodeListPage(context)
    }

    /** 跳转至 返佣明细页 */
    fun jumpToMyIncomeBillListPage(context: Context, rebateTime: String, totalAmount: String) {
        // rebateTime and totalAmount are passed as strings with no parsing or formatting here.
        CommonActivity.startMyIncomeBillListPage(context, rebateTime, totalAmount)
    }

    /** 跳转至 到账设置页 */
    fun jumpToArrivalSettingsPage(context: Context) {
        // This takes only a Context and passes no extra arguments, like most of the simple page
        // openers in this object.
        CommonActivity.startArrivalSettingsPage(context)
    }
}
