/*
 * Runs the bind-bank-card form: bindView sets up the fields according to
 * viewCallback.isModifyMode(), and the click handlers check the card number, phone, selected bank
 * and SMS code before passing them to the Callback. The chosen bank is kept in selectedBank, which
 * is filled by setBank after a manual choice or by onOcrSuccess after a scan. Both sending the SMS
 * code and submitting need that bank. onSmsSent starts a countdown keyed by the phone number that
 * keeps the resend control disabled until it reaches zero. bindView must run first, because every
 * other method looks up views in containerView.
 */
package com.rj.payinjoy.ui.card

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.BankInfo
import com.rj.payinjoy.domain.model.OcrScanBankCardResp
import com.rj.payinjoy.domainimpl.setDrawableEnd
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.Timers
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.dp2px
import com.rj.payinjoy.util.setVisibleOrInvisible
import com.rj.payinjoy.widget.formview.FormView

class BindBankCardDelegate : BaseViewDelegate<BindBankCardDelegate.Callback>() {

    override val pageStateFlags: Int = 0

    override val rootLayoutId: Int = R.layout.fragment_bind_bank_card

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Read once at bind time. In modify mode the card number cannot be typed and the bank row
        // gets no click listener, so scanning is the only way to fill either field.
        val modifyMode = viewCallback.isModifyMode()
        val gTips = containerView.findViewById<Group>(R.id.gTips)
        gTips.setVisibleOrInvisible(modifyMode)
        // The receiver name is prefilled from the current user's realName.
        containerView.findViewById<FormView>(R.id.fvReceiverName).value = UserManager.getInstance().user.realName
        containerView.findViewById<FormView>(R.id.fvBankCardNo).isEditable = !modifyMode
        // This hint is also the toast text shown when the card number is empty and the user asks
        // for an SMS code.
        containerView.findViewById<FormView>(R.id.fvBankCardNo).hint = if (!modifyMode) "请输入储蓄卡卡号" else "请扫描卡片自动识别"
        // The card number field's navigation control starts OCR in both modes.
        containerView.findViewById<FormView>(R.id.fvBankCardNo).setNavigationClickListener {
            viewCallback.ocrBankCard()
        }
        containerView.findViewById<FormView>(R.id.fvBankCardNo).findViewById<AppCompatEditText>(R.id.etFormViewValue)
                .let {
                    it.setDrawableEnd(R.drawable.ic_bank_card)
                    // Sets padding in dp: 12 on the left, 14 on the top, 0 on the right and 16 on
                    // the bottom.
                    it.setPadding(12.dp2px, 14.dp2px, 0, 16.dp2px)
                }
        containerView.findViewById<FormView>(R.id.fvBank).apply {
            if (!modifyMode) {
                // The arrow is added only outside modify mode, which matches the bank row being
                // clickable only in that mode.
                navigationIcon = getDrawable(R.drawable.ic_arrow_right_light_grey)
            }
            hint = if (!modifyMode) "自动识别或手动选择" else "请扫描卡片自动识别"
        }
        // Checks run in order: card number, then phone, then bank. The first failure shows a toast
        // and no request is sent.
        containerView.findViewById<FormView>(R.id.fvSmsCode).setNavigationClickListener {
            val cardNo = containerView.findViewById<FormView>(R.id.fvBankCardNo).value
            val mobile = containerView.findViewById<FormView>(R.id.fvPhoneNumber).value
            when {
                cardNo.isNullOrEmpty() -> ToastUtil.showShortToast(containerView.findViewById<FormView>(R.id.fvBankCardNo).hint)
                mobile.isNullOrEmpty() -> ToastUtil.showShortToast(containerView.findViewById<FormView>(R.id.fvPhoneNumber).hint)
                selectedBank == null -> ToastUtil.showShortToast("请选择所属银行")
                else -> viewCallback.sendSmsCode(cardNo, selectedBank!!.bankCode, mobile)
            }
        }
        // fvBank is registered only outside modify mode, so onSelectBank can be reached only
        // there.
        if (modifyMode) {
            bindClickEvent(containerView.findViewById<Button>(R.id.btnSure))
        } else {
            bindClickEvent(containerView.findViewById<FormView>(R.id.fvBank), containerView.findViewById<Button>(R.id.btnSure))
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnSure -> {
                val cardNo = containerView.findViewById<FormView>(R.id.fvBankCardNo).value
                val mobile = containerView.findViewById<FormView>(R.id.fvPhoneNumber).value
                val smsCode = containerView.findViewById<FormView>(R.id.fvSmsCode).value
                when {
                    // An empty card number and a missing bank share one message ("please scan the
                    // card first"). After that the phone and SMS code are checked, using their
                    // hints as messages.
                    cardNo.isNullOrEmpty() || selectedBank == null -> ToastUtil.showShortToast("请先扫描识别银行卡")
                    mobile.isNullOrEmpty() -> ToastUtil.showShortToast(containerView.findViewById<FormView>(R.id.fvPhoneNumber).hint)
                    smsCode.isNullOrEmpty() -> ToastUtil.showShortToast(containerView.findViewById<FormView>(R.id.fvSmsCode).hint)
                    else -> viewCallback.onBindBankCard(cardNo, selectedBank!!.bankCode, mobile, smsCode)
                }
            }
            com.rj.injoypay.R.id.fvBank -> viewCallback.onSelectBank()
        }
    }


    /**
     * Stays null until setBank or onOcrSuccess runs. The null checks before each `!!` guard
     * against it.
     */
    private var selectedBank: BankInfo? = null

    fun setBank(bank: BankInfo) {
        this.selectedBank = bank
        containerView.findViewById<FormView>(R.id.fvBank).value = bank.bankName
    }

    fun onOcrSuccess(card: OcrScanBankCardResp) {
        containerView.findViewById<FormView>(R.id.fvBankCardNo).value = card.cardNo
        containerView.findViewById<FormView>(R.id.fvBank).value = card.bankName
        // The OCR response is stored as the selected bank, so its bankCode is the one sent. It
        // replaces any earlier manual choice.
        selectedBank = card
    }

    fun onSmsSent(mobile: String) {
        startTimer(mobile)
    }

    /**
     * 开启计时
     */
    private fun startTimer(phone: String) {
        // The control is disabled right away so it cannot be tapped again before the first tick
        // arrives.
        containerView.findViewById<FormView>(R.id.fvSmsCode).navigationView.isEnabled = false
        // The callback receives the remaining count. For example, a value of 5 shows "5秒" and
        // leaves the control disabled, while 0 shows "重新获取" ("get again") and enables it again.
        Timers.startTimer(phone) {
            if (it == 0L) {
                containerView.findViewById<FormView>(R.id.fvSmsCode).unit = "重新获取"
            } else {
                containerView.findViewById<FormView>(R.id.fvSmsCode).unit = "${it}秒"
            }
            containerView.findViewById<FormView>(R.id.fvSmsCode).navigationView.isEnabled = it == 0L
        }
    }

    /**
     * The host implements this interface to supply actions and the modify-mode flag.
     */
    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {
        /**
         * 银行卡识别
         */
        fun ocrBankCard()

        /**
         * 选择所属银行
         */
        fun onSelectBank()

        /**
         * 发送短信验证码
         */
        fun sendSmsCode(cardNo: String, bankCode: String, phone: String)

        /**
         * 绑定银行卡
         */
        fun onBindBankCard(cardNo: String, bankCode: String, phone: String, smsCode: String)

        /**
         * 是否是修改卡
         */
        fun isModifyMode(): Boolean
    }
}
