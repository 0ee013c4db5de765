/*
 * Presents the withdrawal page. It takes the withdrawable amount from its fragment arguments and
 * shows it once the delegate is bound. The delegate's two callbacks become requests sent through
 * lazily created proxies.
 */
package com.rj.payinjoy.ui.income

import android.content.Intent
import com.rj.payinjoy.domain.ExtractionIncomeReq
import com.rj.payinjoy.domain.argument.ExtractionIncomeSmsCodeReq
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

/**
 * 利润提现: the amount, an image code for the SMS code, then the SMS code to withdraw.
 */
class ExtractionIncomeFragment : BaseFragmentPresenter<ExtractionIncomeDelegate, ExtractionIncomeDelegate.Callback>() {

    companion object {
        private const val KEY_CAN_CASH_AMOUNT = "key_can_cash_amount"

        /**
         * Puts the amount under the key that canCashAmount reads back from the fragment's
         * arguments.
         */
        fun setCanCashAmount(intent: Intent, canCashAmount: Double) {
            intent.putExtra(KEY_CAN_CASH_AMOUNT, canCashAmount)
        }
    }

    /**
     * requireArguments() throws when the fragment has no arguments, and a missing key gives 0.0.
     */
    private val canCashAmount by lazy { requireArguments().getDouble(KEY_CAN_CASH_AMOUNT) }

    private val extractionProxy by lazy { ExtractionIncomeProxyProvider(this)() }

    private val smsCodeProxy by lazy { SendSmsCodeProxyProvider(this)() }

    override val viewCallback: ExtractionIncomeDelegate.Callback by lazy { ExtractionIncomeDelegateCallback() }

    override fun onViewDelegateBound(vd: ExtractionIncomeDelegate) {
        super.onViewDelegateBound(vd)
        vd.setCanCashAmount(canCashAmount)
    }

    private inner class ExtractionIncomeDelegateCallback : ExtractionIncomeDelegate.Callback {
        override fun onSendSmsCode(amount: Double, imageCode: String) {
            // The image code and the amount travel together in one request.
            smsCodeProxy.progress(context).request(ExtractionIncomeSmsCodeReq(imageCode, amount))
        }

        override fun onExtraction(amount: Double, smsCode: String) {
            // The SMS code and the amount travel together in one request.
            extractionProxy.progress(context).request(ExtractionIncomeReq(smsCode, amount))
        }
    }
}
