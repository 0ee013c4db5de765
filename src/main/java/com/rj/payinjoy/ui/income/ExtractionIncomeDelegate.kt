/*
 * Drives the withdrawal form: it shows the withdrawable amount, loads an image code from the
 * server, and hands the amount with the image code or the SMS code to the Callback once they pass
 * simple checks. bindView wires the three clickable views and loads the first image. The timer
 * field is shared: onSendSmsCodeSuccess starts the SMS countdown in it, and resetPage stops it
 * before it restores the getter's text and state.
 */
package com.rj.payinjoy.ui.income

import android.view.View
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.argument.BizType
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.Timers
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.netWork
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_extraction_income.*

class ExtractionIncomeDelegate : BaseViewDelegate<ExtractionIncomeDelegate.Callback>() {

    override val rootLayoutId: Int = R.layout.fragment_extraction_income

    override val pageStateFlags: Int = 0

    private var timer: Disposable? = null

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(ivImageCode, tvSmsCodeGetter, btnExtraction)
        refreshImageCode()
    }

    fun setCanCashAmount(amount: Double) {
        tvCanCashAmount.text = amount.formatToDollar()
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Parsed once for both buttons. Blank or non-numeric text gives null, so "", "abc", "0"
        // and "-5" all end in the amount field's hint as a toast.
        val amount = etAmount.getStringText().toDoubleOrNull()
        when (v.id) {
            R.id.ivImageCode -> refreshImageCode()
            R.id.tvSmsCodeGetter -> when {
                // The checks run in order, amount first and then the image code, and only when
                // both pass does the callback get them.
                amount == null || amount <= 0 -> ToastUtil.showShortToast(etAmount.hint)
                etImageCode.getStringText().isEmpty() -> ToastUtil.showShortToast(etImageCode.hint)
                else -> viewCallback.onSendSmsCode(amount, etImageCode.getStringText())
            }
            R.id.btnExtraction -> when {
                amount == null || amount <= 0 -> ToastUtil.showShortToast(etAmount.hint)
                // The SMS code is checked here only for being non-empty.
                etSmsCode.getStringText().isEmpty() -> ToastUtil.showShortToast(etSmsCode.hint)
                else -> viewCallback.onExtraction(amount, etSmsCode.getStringText())
            }
        }
    }

    /** A new image from the server; the one shown before no longer counts. */
    fun refreshImageCode() {
        // Cleared first so that an entry typed for the old image is not sent with the new one.
        etImageCode.text = null
        // The URL is the same on every call for one signed-in user, so useCache = false asks for
        // the image afresh each time.
        ivImageCode.netWork("${EnvConfig.getEnv().API_BASE_URL}/member/picCode?bizType=${BizType.WITHDRAW.code}&telephone=${UserManager.getInstance().user.phone}", useCache = false)
    }

    fun onSendSmsCodeSuccess() {
        // Disabled at once, so a second tap cannot ask again before the first tick arrives.
        tvSmsCodeGetter.isEnabled = false
        // With an empty key Timers keeps no end time, so each success starts a fresh 60 s
        // countdown. Ticks run 60 down to 0: "60秒" … "1秒", then "重新获取" with the getter enabled
        // again.
        timer = Timers.startTimer("") {
            tvSmsCodeGetter.text = if (it == 0L) "重新获取" else "${it}秒"
            tvSmsCodeGetter.isEnabled = it == 0L
        }
    }

    /** After a withdrawal: the inputs empty, a new image code and the SMS code getter ready again. */
    fun resetPage() {
        // Stopped first so that later ticks cannot overwrite the text and enabled state set below.
        timer?.dispose()
        etAmount.text = null
        etSmsCode.text = null
        tvSmsCodeGetter.isEnabled = true
        tvSmsCodeGetter.text = "获取验证码"
        refreshImageCode()
    }

    interface Callback : BaseViewDelegateCallback {
        fun onSendSmsCode(amount: Double, imageCode: String)

        fun onExtraction(amount: Double, smsCode: String)
    }
}
