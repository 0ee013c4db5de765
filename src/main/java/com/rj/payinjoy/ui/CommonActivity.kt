/*
 * Hosts dozens of unrelated screens inside one activity. Each launch intent is tagged with an
 * integer page type, and the activity turns that type back into a fragment when it builds its
 * content. Callers use the companion's start functions. Each one builds an intent through
 * getJumpIntent with a page constant and a title, and lets the target fragment's static setter
 * write its arguments onto that same intent. It then launches the intent with start or, when a
 * result is wanted, with startForResult and a callback. getCurrentFragment is the other half: it
 * matches the constant and passes the intent to create for the chosen fragment class, so adding a
 * page needs a new constant, a start function and a matching branch there.
 */
package com.rj.payinjoy.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.rj.payinjoy.R
import com.rj.payinjoy.core.SystemError
import com.rj.payinjoy.decoupler.CommonResultDeCoupler
import com.rj.payinjoy.decoupler.FeedBackDeCoupler
import com.rj.payinjoy.decoupler.SelectSearchPageDeCoupler
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.BankCard
import com.rj.payinjoy.domain.model.CommodityDetailResp
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.model.QRCodeShareInfo
import com.rj.payinjoy.domain.model.Text
import com.rj.payinjoy.domain.mudeltype.AdjustPriceAction
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.im.ChatFragment
import com.rj.payinjoy.im.ChatMoreOperationFragment
import com.rj.payinjoy.ui.activities.ActivitiesListFragment
import com.rj.payinjoy.ui.activities.RedPacketDetailFragment
import com.rj.payinjoy.ui.activities.RedPacketFragment
import com.rj.payinjoy.ui.auth.AuthResultFragment
import com.rj.payinjoy.ui.auth.BeServiceProviderFragment
import com.rj.payinjoy.ui.auth.CreateAccountFace2FaceFragment
import com.rj.payinjoy.ui.auth.FeedbackFragment
import com.rj.payinjoy.ui.auth.NetInAuthDataUploadFragment
import com.rj.payinjoy.ui.auth.NetInAuthInfoEditFragment
import com.rj.payinjoy.ui.auth.NetInTypeSelectorFragment
import com.rj.payinjoy.ui.auth.RealNameAuthenticationFragment
import com.rj.payinjoy.ui.auth.UnregisterConfirmFragment
import com.rj.payinjoy.ui.base.BaseFragmentActivity
import com.rj.payinjoy.ui.base.common.CommonTextSelectorFragment
import com.rj.payinjoy.ui.base.create
import com.rj.payinjoy.ui.base.start
import com.rj.payinjoy.ui.base.startForResult
import com.rj.payinjoy.ui.card.AddCreditCardFragment
import com.rj.payinjoy.ui.card.BindBankCardFragment
import com.rj.payinjoy.ui.card.CreditCardSelectorFragment
import com.rj.payinjoy.ui.card.MyCardBagFragment
import com.rj.payinjoy.ui.card.SupportBanksFragment
import com.rj.payinjoy.ui.client.AdjustPriceFragment
import com.rj.payinjoy.ui.client.MyClientListFragment
import com.rj.payinjoy.ui.client.UserInfoFragment
import com.rj.payinjoy.ui.common.CommonResultFragment
import com.rj.payinjoy.ui.common.ShareCopyFragment
import com.rj.payinjoy.ui.customer.CustomerCenterFragment
import com.rj.payinjoy.ui.customer.HelperDetailFragment
import com.rj.payinjoy.ui.devices.BindDevicesFragment
import com.rj.payinjoy.ui.devices.CreateLabelFragment
import com.rj.payinjoy.ui.devices.DeviceMangerFragment
import com.rj.payinjoy.ui.devices.MyDevicesFragment
import com.rj.payinjoy.ui.devices.NotBindDevicesCodeListFragment
import com.rj.payinjoy.ui.home.PerformanceDetailFragment
import com.rj.payinjoy.ui.home.PerformanceDetailWrapperFragment
import com.rj.payinjoy.ui.home.ProxyPolicyFragment
import com.rj.payinjoy.ui.income.ExtractionIncomeFragment
import com.rj.payinjoy.ui.income.ExtractionIncomeRecordFragment
import com.rj.payinjoy.ui.income.MyIncomeBillListFragment
import com.rj.payinjoy.ui.income.MyIncomeDetailFragment
import com.rj.payinjoy.ui.notice.NoticeDetailFragment
import com.rj.payinjoy.ui.notice.NoticeListFragment
import com.rj.payinjoy.ui.order.OrderListFragment
import com.rj.payinjoy.ui.product.ArrivalSettingsFragment
import com.rj.payinjoy.ui.product.FacePayFragment
import com.rj.payinjoy.ui.product.GatheringByQRCodeFragment
import com.rj.payinjoy.ui.product.GetCashFragment
import com.rj.payinjoy.ui.product.OpenProxyFragment
import com.rj.payinjoy.ui.product.ProductRateFragment
import com.rj.payinjoy.ui.product.UpgradeToProxyFragment
import com.rj.payinjoy.ui.settings.PersonalDataFragment
import com.rj.payinjoy.ui.settings.SecureSettingsFragment
import com.rj.payinjoy.ui.shop.CommodityDetailFragment
import com.rj.payinjoy.ui.shop.CreateOrderFragment
import com.rj.payinjoy.ui.shop.DeviceShopFragment
import com.rj.payinjoy.ui.shop.OrderDetailFragment
import com.rj.payinjoy.ui.splash.MissingPermissionFragment
import com.rj.payinjoy.ui.spread.QRCodeBackgroundListFragment
import com.rj.payinjoy.ui.spread.QRCodePreviewFragment
import com.rj.payinjoy.ui.trade.TradeBillDetailFragment
import com.rj.payinjoy.ui.trade.TradeBillListFragment
import com.rj.payinjoy.ui.user.UserLevelFragment
import com.umeng.socialize.UMShareAPI

/**
 * Adds to BaseFragmentActivity only the mapping from page type to fragment and the forwarding of
 * activity results. hideToolbar, setDarkMode and onJumpError are reached from this class rather
 * than declared in it.
 */
class CommonActivity : BaseFragmentActivity() {

    /**
     * Holds the page constants and every entry point, so callers open a page without building the
     * intent by hand. The constants are private, so these start functions are the only way to pick
     * a page from outside the class.
     */
    companion object {

        /**
         * Page type codes that are written into the launch intent and matched in
         * getCurrentFragment. Each value must be unique, because the when there takes the first
         * matching branch, so two pages sharing a number would always open the first one. The
         * numbers are not contiguous: 10 to 15, 26 to 31, 42 to 47 and similar runs are unused,
         * and a new page may take any unused value.
         */
        private const val PAGE_CARD_MANAGE = 1
        private const val PAGE_SECURE_SETTINGS = 2
        private const val PAGE_PERSONAL_DATA = 3
        private const val PAGE_CUSTOMER_CENTER = 4
        private const val PAGE_ADD_CREDIT_CARD = 5
        private const val PAGE_COMMON_RESULT = 6
        private const val PAGE_BIND_BANK_CARD = 7
        private const val PAGE_REAL_NAME_AUTHENTICATION = 8
        private const val PAGE_GET_CASH = 9
        private const val PAGE_CREDIT_CARD_SELECTOR = 16
        private const val PAGE_TRADE_BILL_LIST = 17
        private const val PAGE_TRADE_BILL_DETAIL = 18
        private const val PAGE_FEEDBACK = 19
        private const val PAGE_SEE_SUPPORT_BANKS = 20
        private const val PAGE_CHAT = 21
        private const val PAGE_MY_CLIENT = 22
        private const val PAGE_CLIENT_INFO = 23
        private const val PAGE_HELPER_DETAIL = 24
        private const val PAGE_QR_CODE_BACKGROUND_LIST = 25
        private const val PAGE_QR_CODE_PREVIEW = 32
        private const val PAGE_MY_INCOME_DETAIL = 33
        private const val PAGE_EXTRACTION_INCOME = 34
        private const val PAGE_EXTRACTION_INCOME_RECORD = 35
        private const val PAGE_CHAT_MORE_OPERATION = 36
        private const val PAGE_MY_DEVICES = 37
        private const val PAGE_BIND_DEVICES = 38
        private const val PAGE_GATHERING_BY_QR_CODE = 39
        private const val PAGE_SELECT_NET_IN_TYPE = 40
        private const val PAGE_NET_IN_AUTH_INFO_EDIT = 41
        private const val PAGE_NET_IN_AUTH_DATA_UPLOAD = 48
        private const val PAGE_COMMON_TEXT_SELECTOR = 49
        private const val PAGE_AUTH_RESULT = 50
        private const val PAGE_FACE_PAY = 51
        private const val PAGE_MISSING_PERMISSION = 52
        private const val PAGE_UNREGISTER_CONFIRM = 53
        private const val PAGE_BE_SERVICE_PROVIDER = 54
        private const val PAGE_CREATE_ACCOUNT_FACE_2_FACE = 55
        private const val PAGE_NOTICE_LIST = 56
        private const val PAGE_NOTICE_DETAIL = 57
        private const val PAGE_MY_PERFORMANCE = 64
        private const val PAGE_DEVICE_MANAGER = 65
        private const val PAGE_LABEL_CREATE_OR_CHECK = 66
        private const val PAGE_ADJUST_PRICE = 67
        private const val PAGE_PROXY_POLICY = 68
        private const val PAGE_SHARE_COPY = 69
        private const val PAGE_PRODUCT_RATE = 70
        private const val PAGE_OPEN_PROXY = 71
        private const val PAGE_UPGRADE_TO_PROXY = 72
        private const val PAGE_USER_LEVEL = 73
        private const val PAGE_ACTIVITIES_LIST = 80
        private const val PAGE_RED_PACKET = 81
        private const val PAGE_RED_PACKET_DETAIL = 82
        private const val PAGE_DEVICE_SHOP = 83
        private const val PAGE_ORDER_LIST = 84
        private const val PAGE_COMMODITY_DETAIL = 85
        private const val PAGE_CREATE_ORDER = 86
        private const val PAGE_ORDER_DETAIL = 87
        private const val PAGE_NOT_BIND_DEVICES_CODE_LIST = 88
        private const val PAGE_MY_INCOME_BILL_LIST = 89
        private const val PAGE_ARRIVAL_SETTINGS = 96
        private const val PAGE_PERFORMANCE_DETAIL = 97

        /**
         * Builds the intent for this activity with a literal title. Pages launched without a
         * title, such as the chat and missing permission pages, get this parameter's default.
         */
        private fun getJumpIntent(context: Context, pageType: Int, pageTitle: String = "") =
            BaseFragmentActivity.getJumpIntent(context, CommonActivity::class.java, pageType, pageTitle)

        /**
         * Overload for a string resource title. The resource is resolved with context.getString at
         * launch time, so the text stored in the intent is fixed in the caller's current locale
         * before the activity starts.
         */
        private fun getJumpIntent(context: Context, pageType: Int, @StringRes pageTitle: Int) =
            BaseFragmentActivity.getJumpIntent(context, CommonActivity::class.java, pageType, context.getString(pageTitle))

        /**
         * Pages without arguments follow this shape: an intent carrying only the page type and
         * title, launched with start and no result callback.
         */
        fun startMyCardBagPage(context: Context) {
            getJumpIntent(context, PAGE_CARD_MANAGE, "我的卡包").start(context)
        }

        fun startSecureSettingsPage(context: Context) {
            getJumpIntent(context, PAGE_SECURE_SETTINGS, "安全设置").start(context)
        }

        fun startPersonalDataPage(context: Context) {
            getJumpIntent(context, PAGE_PERSONAL_DATA, "个人资料").start(context)
        }

        fun startCustomerCenterPage(context: Context) {
            getJumpIntent(context, PAGE_CUSTOMER_CENTER, "帮助中心").start(context)
        }

        /**
         * A null card selects the add title and a non-null card the update title. The same card,
         * possibly null, is then handed to AddCreditCardFragment.setCreditCard, so the fragment's
         * argument and the title always agree.
         */
        fun startAddCreditCardPage(context: Context, creditCard: BankCard? = null) {
            getJumpIntent(context, PAGE_ADD_CREDIT_CARD, if (creditCard == null) "添加信用卡" else "更新信用卡").apply {
                AddCreditCardFragment.setCreditCard(this, creditCard)
            }.start(context)
        }

        /**
         * D only ties together the type of the caller's CommonResultDeCoupler. The decoupler
         * itself is stored on the intent by CommonResultFragment.setDeCoupler, and the title is
         * whatever the caller passes.
         */
        fun <D> startCommonResultPage(context: Context, title: String, deCoupler: CommonResultDeCoupler<D>) {
            getJumpIntent(context, PAGE_COMMON_RESULT, title).apply {
                CommonResultFragment.setDeCoupler(this, deCoupler)
            }.start(context)
        }

        /**
         * isModifyMode is used twice: once to choose between the modify and bind title resources,
         * and once as the fragment argument. Title and behaviour therefore follow the same flag.
         */
        fun startBindBankCardPage(context: Context, isModifyMode: Boolean) {
            getJumpIntent(context, PAGE_BIND_BANK_CARD, if (isModifyMode) R.string.modify_bank_card else R.string.bind_bank_card).apply {
                BindBankCardFragment.setIsModifyMode(this, isModifyMode)
            }.start(context)
        }

        fun startRealNameAuthenticationPage(context: Context) {
            getJumpIntent(context, PAGE_REAL_NAME_AUTHENTICATION, "实名认证").start(context)
        }

        /**
         * All four values go through a single setter, GetCashFragment.setAmountAndCity. accounts
         * may be null, and that null is passed through unchanged here.
         */
        fun startGetCashPage(
            context: Context,
            amount: Double,
            location: Location,
            product: ProductNo,
            accounts: List<PayAccountInfo>?
        ) {
            getJumpIntent(context, PAGE_GET_CASH, "确认收款").apply {
                GetCashFragment.setAmountAndCity(this, amount, location, product, accounts)
            }.start(context)
        }

        /**
         * Same shape as startGetCashPage without the account list; the values are written through
         * FacePayFragment.setAmountAndCity.
         */
        fun startFacePayPage(
            context: Context,
            amount: Double,
            location: Location,
            product: ProductNo
        ) {
            getJumpIntent(context, PAGE_FACE_PAY, "刷脸支付").apply {
                FacePayFragment.setAmountAndCity(this, amount, location, product)
            }.start(context)
        }

        /**
         * Needs an Activity rather than a Context because it uses startForResult. onResult
         * receives an Int and a possibly null BankCard. memberId may be null and is passed as it
         * is to CreditCardSelectorFragment.setMemberId.
         */
        fun startCreditCardSelectorPage(activity: Activity, memberId: Long?, onResult: (Int, BankCard?) -> Unit) {
            getJumpIntent(activity, PAGE_CREDIT_CARD_SELECTOR, "选择交易银行卡").apply {
                CreditCardSelectorFragment.setMemberId(this, memberId)
            }.startForResult(activity, onResult)
        }

        fun startTradeBillListPage(context: Context) {
            getJumpIntent(context, PAGE_TRADE_BILL_LIST, "交易账单").start(context)
        }

        /**
         * The caller supplies both the title and the order number written for
         * TradeBillDetailFragment.
         */
        fun startTradeBillDetailPage(context: Context, orderNo: String, title: String) {
            getJumpIntent(context, PAGE_TRADE_BILL_DETAIL, title).apply {
                TradeBillDetailFragment.setOrderNo(this, orderNo)
            }.start(context)
        }

        /**
         * The title is read from deCoupler.pageTitle, so the same decoupler that FeedbackFragment
         * receives also decides the page title.
         */
        fun startFeedbackPage(context: Context, deCoupler: FeedBackDeCoupler) {
            getJumpIntent(context, PAGE_FEEDBACK, deCoupler.pageTitle).apply {
                FeedbackFragment.setDeCoupler(this, deCoupler)
            }.start(context)
        }

        fun startSeeSupportBanksPage(context: Context) {
            getJumpIntent(context, PAGE_SEE_SUPPORT_BANKS, "支持银行及限额说明").start(context)
        }

        /**
         * Passes no title, so the String overload's default is used. chatType and username go to
         * ChatFragment.setChatTypeAndId.
         */
        fun startChatPage(context: Context, chatType: Int, username: String) {
            getJumpIntent(context, PAGE_CHAT).apply {
                ChatFragment.setChatTypeAndId(this, chatType, username)
            }.start(context)
        }

        /**
         * isAgent may be null and is passed to MyClientListFragment.setClientType together with
         * the ClientType. The title comes from the caller.
         */
        fun startMyClientPage(context: Context, type: ClientType, title: String, isAgent: Boolean?) {
            getJumpIntent(context, PAGE_MY_CLIENT, title).apply {
                MyClientListFragment.setClientType(this, type, isAgent)
            }.start(context)
        }

        /**
         * The constant is named PAGE_CLIENT_INFO while the fragment it opens is UserInfoFragment.
         * Only the userId is written onto the intent.
         */
        fun startUserInfoPage(context: Context, userId: Long) {
            getJumpIntent(context, PAGE_CLIENT_INFO, "用户信息").apply {
                UserInfoFragment.setUserId(this, userId)
            }.start(context)
        }

        /**
         * The helper id is a String, and the title comes from the caller, not from a resource.
         */
        fun startHelperDetailPage(context: Context, helperId: String, title: String) {
            getJumpIntent(context, PAGE_HELPER_DETAIL, title).apply {
                HelperDetailFragment.setHelperId(this, helperId)
            }.start(context)
        }

        fun startQRCodeBackgroundListPage(context: Context) {
            getJumpIntent(context, PAGE_QR_CODE_BACKGROUND_LIST, "推广二维码").start(context)
        }

        /**
         * The whole QRCodeShareInfo and the starting position are written onto the intent in one
         * call. The title is the same literal as on the background list page.
         */
        fun startQRCodePreviewPage(context: Context, data: QRCodeShareInfo, position: Int) {
            getJumpIntent(context, PAGE_QR_CODE_PREVIEW, "推广二维码").apply {
                QRCodePreviewFragment.setInitDataAndPosition(this, data, position)
            }.start(context)
        }

        /**
         * performanceMode selects one of two literal titles and is also passed to
         * MyIncomeDetailFragment.setPageMode. One launcher therefore serves both modes of the same
         * fragment, with the title matching the mode.
         */
        fun startMyIncomeDetailPage(context: Context, performanceMode: Boolean) {
            val title = if (performanceMode) "我的业绩" else "我的收益"
            getJumpIntent(context, PAGE_MY_INCOME_DETAIL, title).apply {
                MyIncomeDetailFragment.setPageMode(this, performanceMode)
            }.start(context)
        }

        /**
         * canCashAmount is handed to ExtractionIncomeFragment.setCanCashAmount as given; no range
         * or sign check is made here.
         */
        fun startExtractionIncomePage(context: Context, canCashAmount: Double) {
            getJumpIntent(context, PAGE_EXTRACTION_INCOME, "利润提现").apply {
                ExtractionIncomeFragment.setCanCashAmount(this, canCashAmount)
            }.start(context)
        }

        fun startExtractionIncomeRecordPage(context: Context) {
            getJumpIntent(context, PAGE_EXTRACTION_INCOME_RECORD, "提现记录").start(context)
        }

        fun startChatMoreOperationPage(context: Context) {
            getJumpIntent(context, PAGE_CHAT_MORE_OPERATION, "更多").start(context)
        }

        fun startMyDevicesPage(context: Context) {
            getJumpIntent(context, PAGE_MY_DEVICES, "我的设备").start(context)
        }

        /**
         * amount is nullable and city is not. Both go to GatheringByQRCodeFragment.setInitData
         * under a title taken from a string resource.
         */
        fun startGatheringByQRCodePage(context: Context, amount: String?, city: String) {
            getJumpIntent(context, PAGE_GATHERING_BY_QR_CODE, R.string.gathering_by_qr_code).apply {
                GatheringByQRCodeFragment.setInitData(this, amount, city)
            }.start(context)
        }

        fun startBindDevicesPage(context: Context) {
            getJumpIntent(context, PAGE_BIND_DEVICES, "机具绑定").start(context)
        }

        fun startSelectNetInTypePage(context: Context) {
            getJumpIntent(context, PAGE_SELECT_NET_IN_TYPE, R.string.net_in_auth).start(context)
        }

        /**
         * When onResult is given, the page starts for a result on the activity; otherwise it
         * starts normally, so the callback is optional. hasLicense and onlyCheck are both written
         * by NetInAuthInfoEditFragment.setHasLicense. The title resource is shared with the other
         * two net-in pages.
         */
        fun startNetInAuthInfoEditPage(
            activity: Activity,
            hasLicense: Boolean,
            onlyCheck: Boolean,
            onResult: ((Int) -> Unit)? = null
        ) {
            getJumpIntent(activity, PAGE_NET_IN_AUTH_INFO_EDIT, R.string.net_in_auth).apply {
                NetInAuthInfoEditFragment.setHasLicense(this, hasLicense, onlyCheck)
            }.apply {
                // The second apply runs after the arguments are written, so the intent is launched
                // only once it is fully built. start and startForResult here are the extension
                // functions called on the intent receiver.
                if (onResult != null) startForResult(activity, onResult) else start(activity)
            }
        }

        /**
         * Same optional result handling as startNetInAuthInfoEditPage, with only the onlyCheck
         * flag written, through NetInAuthDataUploadFragment.setCheckMode.
         */
        fun startNetInAuthDataUploadPage(
            activity: Activity,
            onlyCheck: Boolean,
            onResult: ((Int) -> Unit)? = null
        ) {
            getJumpIntent(activity, PAGE_NET_IN_AUTH_DATA_UPLOAD, R.string.net_in_auth).apply {
                NetInAuthDataUploadFragment.setCheckMode(this, onlyCheck)
            }.apply {
                if (onResult != null) startForResult(activity, onResult) else start(activity)
            }
        }

        /**
         * Always starts for a result. singleSelect, the optional preselected ids and the decoupler
         * all go to CommonTextSelectorFragment.setPageDeCoupler. D, the type onResult receives, is
         * chosen by the caller at the call site.
         */
        fun <D> startCommonTextSelectorPage(
            activity: Activity,
            pageName: String,
            singleSelect: Boolean,
            selectedIds: LongArray?,
            deCoupler: SelectSearchPageDeCoupler<out Text>,
            onResult: (Int, D?) -> Unit
        ) {
            getJumpIntent(activity, PAGE_COMMON_TEXT_SELECTOR, pageName).apply {
                CommonTextSelectorFragment.setPageDeCoupler(
                    this,
                    singleSelect,
                    selectedIds,
                    deCoupler
                )
            }.startForResult(activity, onResult)
        }

        /**
         * Takes a plain Context rather than an Activity, so it must check the context's type
         * before asking for a result.
         */
        fun startAuthResultPage(
            context: Context,
            result: AuthResult,
            onResult: ((Int, String?) -> Unit)?
        ) {
            getJumpIntent(context, PAGE_AUTH_RESULT, "认证").apply {
                AuthResultFragment.setResult(this, result)
            }.apply {
                // startForResult is used only when the context is an Activity and a callback is
                // given. In every other case the page opens with start and the callback is not
                // passed on, including a non-Activity context that does pass a callback.
                if (context is Activity && onResult != null) startForResult(context, onResult) else start(context)
            }
        }

        /**
         * Always starts for a result, with a nullable Boolean payload and no title, so the String
         * overload's default title applies.
         */
        fun startMissingPermissionsPage(activity: Activity, onResult: (Int, Boolean?) -> Unit) {
            getJumpIntent(activity, PAGE_MISSING_PERMISSION).startForResult(activity, onResult)
        }

        /**
         * The unregister, service provider and face-to-face account pages take no arguments and
         * use resource titles.
         */
        fun startUnregisterConfirmPage(context: Context) {
            getJumpIntent(context, PAGE_UNREGISTER_CONFIRM, R.string.unregister).start(context)
        }

        fun startBeServiceProviderPage(context: Context) {
            getJumpIntent(context, PAGE_BE_SERVICE_PROVIDER, R.string.be_service_provider).start(context)
        }

        fun startCreateAccountFace2FacePage(context: Context) {
            getJumpIntent(context, PAGE_CREATE_ACCOUNT_FACE_2_FACE, R.string.create_account_face_to_face).start(context)
        }

        fun startNoticeListPage(context: Context) {
            getJumpIntent(context, PAGE_NOTICE_LIST, R.string.notice).start(context)
        }

        /**
         * The NoticeItem itself is written onto the intent by NoticeDetailFragment.setNotice. The
         * notice resource is the title for both the list and the detail page.
         */
        fun startNoticeDetailPage(context: Context, notice: NoticeItem) {
            getJumpIntent(context, PAGE_NOTICE_DETAIL, R.string.notice).apply {
                NoticeDetailFragment.setNotice(this, notice)
            }.start(context)
        }

        fun startMyPerformancePage(context: Context) {
            getJumpIntent(context, PAGE_MY_PERFORMANCE, R.string.today_performance).start(context)
        }

        fun startDeviceManagerPage(context: Context) {
            getJumpIntent(context, PAGE_DEVICE_MANAGER, R.string.manage_devices).start(context)
        }

        /**
         * isNullOrEmpty treats null and an empty name alike: both give the creation title, and any
         * other name gives the details title. The raw labelName, null or empty included, is then
         * passed to CreateLabelFragment.setPageMode.
         */
        fun startCreateLabelPage(context: Context, labelName: String?) {
            getJumpIntent(context, PAGE_LABEL_CREATE_OR_CHECK, if (labelName.isNullOrEmpty()) "标签创建" else "标签详情").apply {
                CreateLabelFragment.setPageMode(this, labelName)
            }.start(context)
        }

        /**
         * The title is action.actionName, and the same action is written next to memberId by
         * AdjustPriceFragment.setMemberId.
         */
        fun startAdjustPricePage(context: Context, memberId: Long, action: AdjustPriceAction) {
            getJumpIntent(context, PAGE_ADJUST_PRICE, action.actionName).apply {
                AdjustPriceFragment.setMemberId(this, memberId, action)
            }.start(context)
        }

        fun startProxyPolicyPage(context: Context) {
            getJumpIntent(context, PAGE_PROXY_POLICY, "业务权益").start(context)
        }

        fun startShareCopyPage(context: Context){
            getJumpIntent(context, PAGE_SHARE_COPY, "朋友圈分享文案").start(context)
        }

        fun startProductRatePage(context: Context){
            getJumpIntent(context, PAGE_PRODUCT_RATE, "产品费率").start(context)
        }

        fun startOpenProxyPage(context: Context){
            getJumpIntent(context, PAGE_OPEN_PROXY, "开通代理").start(context)
        }

        fun startUpgradeToProxyPage(context: Context){
            getJumpIntent(context, PAGE_UPGRADE_TO_PROXY, "升级代理").start(context)
        }

        fun startUserLevelPage(context: Context){
            getJumpIntent(context, PAGE_USER_LEVEL, "用户等级").start(context)
        }

        fun startActivitiesListPage(context: Context){
            getJumpIntent(context, PAGE_ACTIVITIES_LIST, "热门活动").start(context)
        }

        fun startRedPacketPage(context: Context){
            getJumpIntent(context, PAGE_RED_PACKET, "我的红包").start(context)
        }

        fun startRedPacketDetailPage(context: Context){
            getJumpIntent(context, PAGE_RED_PACKET_DETAIL, "红包明细").start(context)
        }

        fun startDeviceShopPage(context: Context){
            getJumpIntent(context, PAGE_DEVICE_SHOP, R.string.devices_shop).start(context)
        }

        fun startOrderListPage(context: Context){
            getJumpIntent(context, PAGE_ORDER_LIST, R.string.my_orders).start(context)
        }

        /**
         * Only the numeric commodity id travels in the intent; the fragment receives nothing else
         * from here.
         */
        fun startCommodityDetailPage(context: Context, commodityId: Long){
            getJumpIntent(context, PAGE_COMMODITY_DETAIL, R.string.devices_detail).apply {
                CommodityDetailFragment.setCommodityId(this, commodityId)
            }.start(context)
        }

        /**
         * The full CommodityDetailResp, not just an id, is written through
         * CreateOrderFragment.setTargetCommodity. The title uses the devices_detail resource, as
         * startCommodityDetailPage does.
         */
        fun startCreateOrderPage(context: Context, commodityDetail: CommodityDetailResp){
            getJumpIntent(context, PAGE_CREATE_ORDER, R.string.devices_detail).apply {
                CreateOrderFragment.setTargetCommodity(this, commodityDetail)
            }.start(context)
        }

        fun startOrderDetailPage(context: Context, orderNo: String){
            getJumpIntent(context, PAGE_ORDER_DETAIL, R.string.order_detail).apply {
                OrderDetailFragment.setOrderNo(this, orderNo)
            }.start(context)
        }

        fun startNotBindDevicesCodeListPage(context: Context){
            getJumpIntent(context, PAGE_NOT_BIND_DEVICES_CODE_LIST, "未绑定设备列表").start(context)
        }

        /**
         * rebateTime and totalAmount are both strings and are passed to
         * MyIncomeBillListFragment.setInitData without parsing or checking.
         */
        fun startMyIncomeBillListPage(context: Context, rebateTime: String, totalAmount: String){
            getJumpIntent(context, PAGE_MY_INCOME_BILL_LIST, "分润明细").apply {
                MyIncomeBillListFragment.setInitData(this, rebateTime, totalAmount)
            }.start(context)
        }

        fun startArrivalSettingsPage(context: Context){
            getJumpIntent(context, PAGE_ARRIVAL_SETTINGS, "聚合码到账方式").start(context)
        }

        /**
         * time is passed as a string to PerformanceDetailFragment.setTime. This page type opens
         * PerformanceDetailFragment directly, while PAGE_MY_PERFORMANCE opens the wrapper
         * fragment.
         */
        fun startPerformanceDetailPage(context: Context, time: String){
            getJumpIntent(context, PAGE_PERFORMANCE_DETAIL, "业绩明细").apply {
                PerformanceDetailFragment.setTime(this, time)
            }.start(context)
        }
    }

    /**
     * Turns targetPage into a fragment, giving each create call the same intent that the
     * companion's setters filled in. Most branches only create; a few first change the activity's
     * toolbar or mode, as a side effect before the fragment is returned. A type with no branch
     * reaches onJumpError with TARGET_PAGE_TYPE_NOT_HANDLER. Because the when is the function's
     * value, that call must return a Fragment or Nothing for this to compile.
     */
    override fun getCurrentFragment(targetPage: Int, intent: Intent): Fragment = when (targetPage) {
        PAGE_CARD_MANAGE -> MyCardBagFragment::class.create(intent)
        PAGE_SECURE_SETTINGS -> SecureSettingsFragment::class.create(intent)
        PAGE_PERSONAL_DATA -> PersonalDataFragment::class.create(intent)
        // hideToolbar is called only for this page, the trade bill list and the feedback page. The
        // block's last expression is the fragment, which is what the when yields.
        PAGE_CUSTOMER_CENTER -> {
            hideToolbar()
            CustomerCenterFragment::class.create(intent)
        }
        PAGE_ADD_CREDIT_CARD -> AddCreditCardFragment::class.create(intent)
        PAGE_COMMON_RESULT -> CommonResultFragment::class.create(intent)
        PAGE_BIND_BANK_CARD -> BindBankCardFragment::class.create(intent)
        PAGE_REAL_NAME_AUTHENTICATION -> RealNameAuthenticationFragment::class.create(intent)
        PAGE_GET_CASH -> GetCashFragment::class.create(intent)
        PAGE_CREDIT_CARD_SELECTOR -> CreditCardSelectorFragment::class.create(intent)
        PAGE_TRADE_BILL_LIST -> {
            hideToolbar()
            TradeBillListFragment::class.create(intent)
        }
        PAGE_TRADE_BILL_DETAIL -> TradeBillDetailFragment::class.create(intent)
        PAGE_FEEDBACK -> {
            hideToolbar()
            FeedbackFragment::class.create(intent)
        }
        PAGE_SEE_SUPPORT_BANKS -> SupportBanksFragment::class.create(intent)
        PAGE_CHAT -> ChatFragment::class.create(intent)
        PAGE_MY_CLIENT -> MyClientListFragment::class.create(intent)
        PAGE_CLIENT_INFO -> UserInfoFragment::class.create(intent)
        PAGE_HELPER_DETAIL -> HelperDetailFragment::class.create(intent)
        PAGE_QR_CODE_BACKGROUND_LIST -> QRCodeBackgroundListFragment::class.create(intent)
        PAGE_QR_CODE_PREVIEW -> QRCodePreviewFragment::class.create(intent)
        PAGE_MY_INCOME_DETAIL -> MyIncomeDetailFragment::class.create(intent)
        PAGE_EXTRACTION_INCOME -> ExtractionIncomeFragment::class.create(intent)
        PAGE_EXTRACTION_INCOME_RECORD -> ExtractionIncomeRecordFragment::class.create(intent)
        PAGE_CHAT_MORE_OPERATION -> ChatMoreOperationFragment::class.create(intent)
        PAGE_MY_DEVICES -> MyDevicesFragment::class.create(intent)
        PAGE_BIND_DEVICES -> BindDevicesFragment::class.create(intent)
        PAGE_GATHERING_BY_QR_CODE -> GatheringByQRCodeFragment::class.create(intent)
        PAGE_SELECT_NET_IN_TYPE -> NetInTypeSelectorFragment::class.create(intent)
        // Both net-in fragments are created the same way whether they were opened with start or
        // with startForResult; the launch mode is decided entirely in the companion.
        PAGE_NET_IN_AUTH_INFO_EDIT -> NetInAuthInfoEditFragment::class.create(intent)
        PAGE_NET_IN_AUTH_DATA_UPLOAD -> NetInAuthDataUploadFragment::class.create(intent)
        PAGE_COMMON_TEXT_SELECTOR -> CommonTextSelectorFragment::class.create(intent)
        PAGE_AUTH_RESULT -> AuthResultFragment::class.create(intent)
        PAGE_FACE_PAY -> FacePayFragment::class.create(intent)
        PAGE_MISSING_PERMISSION -> MissingPermissionFragment::class.create(intent)
        PAGE_UNREGISTER_CONFIRM -> UnregisterConfirmFragment::class.create(intent)
        PAGE_BE_SERVICE_PROVIDER -> BeServiceProviderFragment::class.create(intent)
        PAGE_CREATE_ACCOUNT_FACE_2_FACE -> CreateAccountFace2FaceFragment::class.create(intent)
        PAGE_NOTICE_LIST -> NoticeListFragment::class.create(intent)
        PAGE_NOTICE_DETAIL -> NoticeDetailFragment::class.create(intent)
        // Creates the wrapper fragment, not PerformanceDetailFragment, which is reached only
        // through PAGE_PERFORMANCE_DETAIL below.
        PAGE_MY_PERFORMANCE -> PerformanceDetailWrapperFragment::class.create(intent)
        PAGE_DEVICE_MANAGER -> DeviceMangerFragment::class.create(intent)
        PAGE_LABEL_CREATE_OR_CHECK -> CreateLabelFragment::class.create(intent)
        PAGE_ADJUST_PRICE -> AdjustPriceFragment::class.create(intent)
        PAGE_PROXY_POLICY -> ProxyPolicyFragment::class.create(intent)
        PAGE_SHARE_COPY -> ShareCopyFragment::class.create(intent)
        PAGE_PRODUCT_RATE -> ProductRateFragment::class.create(intent)
        PAGE_OPEN_PROXY -> OpenProxyFragment::class.create(intent)
        PAGE_UPGRADE_TO_PROXY -> UpgradeToProxyFragment::class.create(intent)
        PAGE_USER_LEVEL -> UserLevelFragment::class.create(intent)
        PAGE_ACTIVITIES_LIST -> ActivitiesListFragment::class.create(intent)
        // The red packet page is the only branch that calls setDarkMode(true); its detail page
        // right below does not.
        PAGE_RED_PACKET -> {
            setDarkMode(true)
            RedPacketFragment::class.create(intent)
        }
        PAGE_RED_PACKET_DETAIL -> RedPacketDetailFragment::class.create(intent)
        PAGE_DEVICE_SHOP -> DeviceShopFragment::class.create(intent)
        PAGE_ORDER_LIST -> OrderListFragment::class.create(intent)
        PAGE_COMMODITY_DETAIL -> CommodityDetailFragment::class.create(intent)
        PAGE_CREATE_ORDER -> CreateOrderFragment::class.create(intent)
        PAGE_ORDER_DETAIL -> OrderDetailFragment::class.create(intent)
        PAGE_NOT_BIND_DEVICES_CODE_LIST -> NotBindDevicesCodeListFragment::class.create(intent)
        PAGE_MY_INCOME_BILL_LIST -> MyIncomeBillListFragment::class.create(intent)
        PAGE_ARRIVAL_SETTINGS -> ArrivalSettingsFragment::class.create(intent)
        PAGE_PERFORMANCE_DETAIL -> PerformanceDetailFragment::class.create(intent)
        else -> onJumpError(SystemError.TARGET_PAGE_TYPE_NOT_HANDLER)
    }

    /**
     * super runs first, so the inherited result handling happens before the result is handed on to
     * the share SDK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Umeng share API needs activity results forwarded to it to complete its share and
        // login flows. Forwarding them here covers such flows started from any page hosted by this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
