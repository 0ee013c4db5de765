/*
 * Drives the get-cash screen by showing the amount, payee name, selected bank card and selected
 * cash product, and turning clicks into Callback calls. The selected product, kept in product,
 * decides whether the SMS code group is visible and whether Sure submits the typed code or calls
 * onGetSmsCode. updateBankCard binds the product picker's click when the card can trade and
 * removes it when it cannot. After the host reports that an SMS was sent, onSmsCodeSent starts a
 * countdown that keeps the code button disabled until it reaches zero.
 */
package com.rj.payinjoy.ui.product

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.model.BankCard
import com.rj.payinjoy.domain.model.CashProduct
import com.rj.payinjoy.domain.mudeltype.VerifyType
import com.rj.payinjoy.domain.toRichText
import com.rj.payinjoy.domainimpl.encodePhoneNumber
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.Timers
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.widget.richtextview.RichTextView

class GetCashDelegate : CommonViewDelegate<GetCashDelegate.Callback, GetCashFragmentData>() {

    override val rootLayoutId: Int = R.layout.fragment_get_cash
    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // tvCashProduct is not bound here; its click is bound or removed only by updateBankCard.
        bindClickEvent(
            containerView.findViewById(R.id.btnChangeBankCard),
            containerView.findViewById(R.id.tvSmsCodeGetter),
            containerView.findViewById(R.id.btnSure)
        )
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btnChangeBankCard -> viewCallback.onSelectCreditCard()
            R.id.btnSure -> {
                // A null product fails this test and falls to the else branch, which sends
                // whatever is in etSmsCode to onGetCash.
                if (product?.verifyTypeId == VerifyType.WITHOUT_CODE) {
                    viewCallback.onGetSmsCode(product!!)
                } else {
                    val etSmsCode: AppCompatEditText = containerView.findViewById(R.id.etSmsCode)
                    viewCallback.onGetCash(etSmsCode.getStringText())
                }
            }
            R.id.tvSmsCodeGetter -> {
                // This guard lets the product!! below stay non-null.
                if (product == null) {
                    ToastUtil.showShortToast("请先选择收款产品")
                    return
                }
                viewCallback.onGetSmsCode(product!!)
            }
            R.id.tvCashProduct -> {
                // The passed listener stores the picked product and updates its name and the SMS
                // group through onCashProductChanged.
                viewCallback.onSelectCashProduct { onCashProductChanged(it) }
            }
        }
    }

    override fun setInitialData(data: GetCashFragmentData) {
        showDataView()
        // 交易金额
        val tvAmount: RichTextView = containerView.findViewById(R.id.rtvAmount)
        // The formatted amount is appended to a separately styled currency sign.
        tvAmount.setText("￥".toRichText("#333333", 18) + data.amount.formatToDollar())
        // When the data has no bank card, the card and phone fields keep their layout defaults and
        // the product picker never gets a click listener.
        data.bankCard?.run { updateBankCard(this, data.cannotTrade, data.cannotTradeTip) }
        // 真实姓名
        val tvRealName: TextView = containerView.findViewById(R.id.tvRealName)
        tvRealName.text = data.payeeName
        // 交易产品
        onCashProductChanged(data.products.firstOrNull())
    }


    /**
     * This is the currently selected product, and it stays null until setInitialData runs or when
     * the product list is empty. onViewClick reads it.
     */
    var product: CashProduct? = null
    /**
     * A null product clears the product name and hides the SMS group. Only VerifyType.SMS shows
     * the group.
     */
    fun onCashProductChanged(product: CashProduct?) {
        this.product = product
        // 交易产品
        val tvCashProduct: TextView = containerView.findViewById(R.id.tvCashProduct)
        tvCashProduct.text = product?.productName
        // 短信验证码根据验证方式显示
        val gSmsCode: Group = containerView.findViewById(R.id.gSmsCode)
        gSmsCode.setVisibleOrGone(product?.verifyTypeId == VerifyType.SMS)
    }


    /**
     * notSupportTrade controls both the tip text and whether the user can change the cash product.
     * This is the only place that binds the product picker's click.
     */
    fun updateBankCard(
        card: BankCard,
        notSupportTrade: Boolean,
        notSupportTradeTip: String? = null
    ) {
        // 交易银行卡
        val tvTradeCard: TextView = containerView.findViewById(R.id.tvTradeCard)
        // For example, a cardNo of "6222000011112222" shows as the bank name followed by "(2222)".
        tvTradeCard.text = "${card.bankName}  (${card.cardNo.substring(card.cardNo.length - 4)})"
        // 手机号
        val etPhone: TextView = containerView.findViewById(R.id.etPhone)
        etPhone.text = card.phoneNumber.encodePhoneNumber()

        // 交易不支持提示
        val tvNotSupportTradeTip: TextView = containerView.findViewById(R.id.tvNotSupportTradeTip)
        // When trading is blocked, the tip uses the given text or the default string resource, and
        // the picker's click is removed so the current product stays fixed.
        if (notSupportTrade) {
            tvNotSupportTradeTip.text =
                notSupportTradeTip ?: getString(R.string.bankcard_not_support_trade_at_this_time)
            tvNotSupportTradeTip.visibility = View.VISIBLE
            val tvCashProduct: TextView = containerView.findViewById(R.id.tvCashProduct)
            removeClickEvent(tvCashProduct)
        } else {
            tvNotSupportTradeTip.visibility = View.GONE
            val tvCashProduct: TextView = containerView.findViewById(R.id.tvCashProduct)
            bindClickEvent(tvCashProduct)
        }
    }

    /**
     * The countdown is keyed by phone in Timers. Each tick gets the remaining seconds and shows
     * them while the button stays disabled. At 0 the text changes to "重新获取" and the button is
     * enabled again.
     */
    private fun startTimer(phone: String) {
        val tvSmsCodeGetter: TextView = containerView.findViewById(R.id.tvSmsCodeGetter)
        tvSmsCodeGetter.isEnabled = false
        Timers.startTimer(phone) {
            if (it == 0L) tvSmsCodeGetter.text = "重新获取" else tvSmsCodeGetter.text = "${it}秒"
            tvSmsCodeGetter.isEnabled = it == 0L
        }
    }

    /**
     * QuickPayResultHandler calls this with the selected card's phone number once the SMS code has
     * been sent.
     */
    fun onSmsCodeSent(phoneNumber: String) {
        startTimer(phoneNumber)
    }


    /**
     * The host implements this. onSelectCashProduct receives the listener that reports the user's
     * choice back to this delegate.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onSelectCreditCard()
        fun onGetSmsCode(product: CashProduct)
        fun onGetCash(smsCode: String)
        fun onSelectCashProduct(listener: (CashProduct) -> Unit)
    }
}
