package com.rj.payinjoy.ui.card

import android.content.Intent
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.decoupler.BankSelectorDeCoupler
import com.rj.payinjoy.decoupler.ModifyBankCardDeCoupler
import com.rj.payinjoy.domain.argument.BindBankCardReq
import com.rj.payinjoy.domain.argument.BindBankCardSmsCodeReq
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.toBase64String
import java.io.File

/**
 * Binds the settle (debit) card during authentication, or in modify mode changes it, the result
 * then showing on the common result page.
 */
class BindBankCardFragment : BaseFragmentPresenter<BindBankCardDelegate, BindBankCardDelegate.Callback>() {

    companion object {
        private const val KEY_IS_MODIFY_MODE = "key_is_modify_mode"

        fun setIsModifyMode(intent: Intent, isModifyMode: Boolean) {
            intent.putExtra(KEY_IS_MODIFY_MODE, isModifyMode)
        }
    }

    private val isModifyMode by lazy { arguments?.getBoolean(KEY_IS_MODIFY_MODE) ?: false }

    /** The reference the SMS code was sent under; binding sends it back. */
    var ref = ""

    override val viewCallback: BindBankCardDelegate.Callback by lazy { BindBankCardDelegateCallback() }

    fun ocrBankCardReal(file: File) {
        ProxyFactory.createIdProxy(OcrBankCardRealRequest).progress(context).bind(this)
                .onSuccess { _, card -> viewDelegate?.onOcrSuccess(card) }
                .request(OcrReq.createBankCard(file, file.toBase64String()))
    }

    inner class BindBankCardDelegateCallback : BindBankCardDelegate.Callback {

        val fragment get() = this@BindBankCardFragment

        override fun ocrBankCard() = StyleHelper.showOperationDialog(requireActivity(), null, arrayOf("拍照", "从相册选择"), OcrBankCardSourceAction(this))

        override fun onSelectBank() =
                Navigator.jumpToCommonTextSingleSelectorPage(requireActivity(), "选择所属银行", BankSelectorDeCoupler(), SelectBankAction(this))

        override fun sendSmsCode(cardNo: String, bankCode: String, phone: String) {
            StyleHelper.showProgress(context)
            ProxyFactory.createIdProxy(SendSmsCodeRequest).bind(this@BindBankCardFragment).onSuccess(SendSmsCodeSuccessAction(this))
                    .onFailed(SendSmsCodeFailureAction(this)).request(BindBankCardSmsCodeReq(cardNo, bankCode, phone))
        }

        override fun onBindBankCard(cardNo: String, bankCode: String, phone: String, smsCode: String) {
            // bizType 1 changes the settle card, 0 binds the first one.
            val req = BindBankCardReq(cardNo, bankCode, phone, smsCode, ref, if (isModifyMode) 1 else 0)
            if (isModifyMode) {
                Navigator.jumpToCommonResultPage(requireActivity(), getString(R.string.modify_bank_card), ModifyBankCardDeCoupler(req))
                finishActivity()
            } else {
                ProxyFactory.createIdProxy(UpdateBankCardRequest).progress(context).bind(this@BindBankCardFragment)
                        .onSuccess(BindBankCardSuccessAction(this)).onFailed(BindBankCardFailureAction(this)).request(req)
            }
        }

        override fun isModifyMode() = isModifyMode
    }
}
