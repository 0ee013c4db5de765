/*
 * Adds or updates a credit card. A card set through setCreditCard puts the page in modify mode.
 * The delegate reports scan, bank choice and code requests to AddCreditCardDelegateCallback, and
 * the last step hands the order number and code to the common result page and closes this one.
 * Requests go through ProxyFactory proxies bound to the fragment.
 */
package com.rj.payinjoy.ui.card

import android.content.Intent
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.decoupler.AddCreditCardDeCoupler
import com.rj.payinjoy.decoupler.BankSelectorDeCoupler
import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.domain.model.BankCard
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.toBase64String
import java.io.File

/**
 * 添加信用卡, or 更新信用卡 when started with a card: the SMS code is sent for the typed card, and
 * the code confirms it on the common result page.
 */
class AddCreditCardFragment : BaseFragmentPresenter<AddCreditCardDelegate, AddCreditCardDelegate.Callback>() {

    companion object {
        private const val KEY_CREDIT_CARD = "key_credit_card"

        /**
         * A null card adds no extra, which leaves the page in add mode.
         */
        fun setCreditCard(intent: Intent, card: BankCard?) {
            card?.let { intent.putExtra(KEY_CREDIT_CARD, it) }
        }
    }

    /**
     * Read once, on first access; a missing argument, or one that is not a BankCard, gives null.
     */
    private val initCard: BankCard? by lazy { arguments?.getSerializable(KEY_CREDIT_CARD) as? BankCard }

    /** The order number the SMS code was sent for; adding the card confirms it. */
    var bizOrderNo = ""

    /**
     * Built on first access and then kept, so every bind sees the same callback.
     */
    override val viewCallback: AddCreditCardDelegate.Callback by lazy { AddCreditCardDelegateCallback() }

    fun isModifyMode() = initCard != null

    fun ocrBankCard(file: File) {
        // The image is sent both as a file and as Base64 text; the delegate gets the recognised
        // card only while the view exists.
        ProxyFactory.createIdProxy(OcrBankCardRealRequest).progress(context).bind(this)
                .onSuccess { _, card -> viewDelegate?.onOcrBankCardSuccess(card) }
                .request(OcrReq.createBankCard(file, file.toBase64String()))
    }

    inner class AddCreditCardDelegateCallback : AddCreditCardDelegate.Callback {

        val fragment get() = this@AddCreditCardFragment

        override fun getInitCard() = initCard

        override fun onScanBankCard() = StyleHelper.showOperationDialog(requireActivity(), null, arrayOf("拍照", "从相册选择"), OnScanBankCardAction(this))

        override fun onSelectBank() =
                Navigator.jumpToCommonTextSingleSelectorPage(requireActivity(), "选择所属银行", BankSelectorDeCoupler(true), OnSelectBankAction(this))

        /** The authorization text has no link in the app. */
        override fun onCheckCreditCardServiceAuthorization() {}

        override fun sendAuthCode(req: CreditCardSmsCodeReq) {
            ProxyFactory.createIdProxy(SendAuthCodeRequest(this)).progress(context).bind(this@AddCreditCardFragment)
                    .onSuccess(SendAuthCodeSuccess(this)).onFailed(SendAuthCodeError).request(req)
        }

        override fun addCreditCard(authCode: String) {
            // Passes bizOrderNo as it stands now, together with the typed code and the mode, then
            // finishes this page so that going back does not lead here.
            Navigator.jumpToCommonResultPage(requireActivity(), requireActivity().title.toString(), AddCreditCardDeCoupler(bizOrderNo, authCode, isModifyMode()))
            finishActivity()
        }
    }
}
