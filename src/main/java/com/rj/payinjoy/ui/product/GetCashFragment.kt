/*
 * Reads the amount, location, product and an optional payer-account list from its arguments. When
 * accounts are given, loadData first lets the user pick one. That pick becomes initialRequestId,
 * which is the id of the default-card request and the member id of the later product and quick-pay
 * requests. transformUIData stores the loaded card and its products, and the callbacks build their
 * requests from these. onGetCash hands orderNo, the SMS code and payChannel to the result page,
 * then closes this page and the face-pay page.
 */
package com.rj.payinjoy.ui.product

import android.content.Intent
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.decoupler.QuickPayDeCoupler
import com.rj.payinjoy.domain.argument.QuickPayReq
import com.rj.payinjoy.domain.model.BankCard
import com.rj.payinjoy.domain.model.CashProduct
import com.rj.payinjoy.domain.model.GetCashBaseData
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.domain.model.PayAccountInfo
import com.rj.payinjoy.domain.mudeltype.PayChannel
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import io.reactivex.Observable

/**
 * 确认收款: the payee, the amount, the trade credit card and its products. The SMS code asked for
 * starts the quick pay; the code typed then confirms it on the common result page. Started from
 * a face scan, the payer's account is picked (and verified on first use) before the card loads.
 */
class GetCashFragment : CommonFragmentPresenter<GetCashDelegate, GetCashDelegate.Callback, PayAccountInfo?, GetCashBaseData, GetCashFragmentData>() {

    companion object {
        private const val KEY_AMOUNT = "key_amount"
        private const val KEY_CURRENT_CITY = "key_current_city"
        private const val KEY_PRODUCT_NO = "key_product_no"
        private const val KEY_ACCOUNTS = "key_accounts"

        /**
         * The accounts are copied into an ArrayList because the extra needs a Serializable value.
         * A null list adds no extra, so no picker is shown.
         */
        fun setAmountAndCity(intent: Intent, amount: Double, location: Location, product: ProductNo, accounts: List<PayAccountInfo>?) {
            intent.putExtra(KEY_AMOUNT, amount)
            intent.putExtra(KEY_CURRENT_CITY, location)
            intent.putExtra(KEY_PRODUCT_NO, product)
            accounts?.let { intent.putExtra(KEY_ACCOUNTS, ArrayList(it)) }
        }
    }

    /**
     * getDouble gives 0.0 when the extra is missing.
     */
    private val amount by lazy { requireArguments().getDouble(KEY_AMOUNT) }

    /**
     * The cast throws when the location extra is missing.
     */
    private val location by lazy { requireArguments().getSerializable(KEY_CURRENT_CITY) as Location }

    private val productNo by lazy { requireArguments().getSerializable(KEY_PRODUCT_NO) as ProductNo }

    @Suppress("UNCHECKED_CAST")
    private val accounts by lazy { requireArguments().getSerializable(KEY_ACCOUNTS) as? List<PayAccountInfo> }

    /**
     * Set once a pick is made, so later loadData calls skip the picker and load directly.
     */
    private var accountChosen = false

    /** The payer's account picked after a face scan; null pays with the user's default card. */
    override var initialRequestId: PayAccountInfo? = null

    override val viewCallback: GetCashDelegate.Callback by lazy { GetCashDelegateCallback() }

    /**
     * Empty until assigned elsewhere; onGetCash passes whatever it holds at that moment.
     */
    var orderNo = ""

    var payChannel = PayChannel.FUTURE

    var bankCard: BankCard? = null

    private var products: List<CashProduct> = emptyList()

    override fun loadData(showProgress: Boolean) {
        // The picker is shown only when the account list is non-empty and nothing has been chosen
        // yet. An account marked first goes through the first-use dialog before being used.
        if (accountChosen || accounts.isNullOrEmpty()) super.loadData(showProgress)
        else StyleHelper.showPayAccountSelectorDialog(requireActivity(), accounts!!) { account ->
            if (account?.first == true) StyleHelper.showFirstUseOnThisDeviceDialog(requireActivity(), account) { onAccountChosen(it as? PayAccountInfo) }
            else onAccountChosen(account)
        }
    }

    /**
     * The flag is set before the refresh, so the reload passes loadData's check instead of
     * reopening the picker.
     */
    private fun onAccountChosen(account: PayAccountInfo?) {
        accountChosen = true
        initialRequestId = account
        refreshData(false)
    }

    override fun getApiObservable(id: PayAccountInfo?): Observable<GetCashBaseData> =
            API.LOGIC.getDefaultTradeCreditCard(id, amount, location.cityName, productNo)

    /**
     * The loaded data doubles as the current card. When the server message is empty, a local
     * default text is used, and an empty product list is flagged.
     */
    override fun transformUIData(data: GetCashBaseData): GetCashFragmentData {
        bankCard = data
        products = data.products
        return GetCashFragmentData(data.realName, amount, data, data.products.isEmpty(),
                data.message.ifEmpty { getString(R.string.bankcard_not_support_trade_at_this_time) }, data.products.toMutableList())
    }

    /** Loads the products of the card picked and shows both. */
    fun onBankCardSelected(card: BankCard) {
        // A card pick before the first load is ignored.
        val data = initialData ?: return
        // Fetches the products of the picked card with the same member, amount, city and product
        // number as the first load.
        ProxyFactory.createProxy { API.LOGIC.getCashProducts(initialRequestId?.memberId, amount, location.cityName, productNo, card.cardNo) }
                .progress(context).bind(this).onSuccess {
                    // copy keeps the payee and the other loaded fields and swaps in only the
                    // picked card's details; city code and products are then set on the copy.
                    val selected = data.copy(bankCode = card.bankCode, bankName = card.bankName.orEmpty(), cardNo = card.cardNo, phoneNumber = card.phoneNumber)
                    selected.cityCode = it.cityCode
                    selected.products = it.products
                    // Going through transformUIData also repoints bankCard and products at the
                    // picked card, which onGetSmsCode and onSelectCashProduct read.
                    viewDelegate?.setInitialData(transformUIData(selected))
                }.request()
    }

    fun onUploadIdCardInHand(base64: String) {
        ProxyFactory.createIdProxy(UploadIdCardRequest).progress(context).bind(this)
                .onSuccess(UploadIdCardSuccessHandler).onFailed(UploadIdCardErrorHandler).request(base64)
    }

    inner class GetCashDelegateCallback : CommonDelegateCallbackImpl(), GetCashDelegate.Callback {

        val fragment get() = this@GetCashFragment

        override fun onSelectCreditCard() =
                Navigator.jumpToCreditCardSelectorPage(requireActivity(), initialRequestId?.memberId, CreditCardSelectionHandler(this))

        override fun onGetSmsCode(product: CashProduct) {
            // No SMS request is sent before a card has loaded.
            val card = bankCard ?: return
            // The city code comes from initialData and is empty when that is null.
            val req = QuickPayReq(initialRequestId?.memberId, amount, card.cardNo, initialData?.cityCode.orEmpty(), location.cityName,
                    location.longitude, location.latitude, product.productId, product.verifyTypeId, productNo)
            ProxyFactory.createIdProxy(QuickPayRequest).progress(context).bind(this@GetCashFragment)
                    .onSuccess(QuickPayResultHandler(this)).onFailed(QuickPayErrorHandler).request(req)
        }

        override fun onGetCash(smsCode: String) {
            // orderNo and payChannel are read at this moment, so they must already be set by then.
            Navigator.jumpToCommonResultPage(requireActivity(), "交易结果", QuickPayDeCoupler(orderNo, smsCode, payChannel))
            finishActivity()
            // The face-pay page is closed as well as this one.
            AppModule.finishActivityByFragment(FacePayFragment::class.java)
        }

        override fun onSelectCashProduct(listener: (CashProduct) -> Unit) =
                StyleHelper.showOperationDialog(requireActivity(), "选择收款产品", products.toTypedArray(), CashProductSelectionListener(listener))
    }
}
