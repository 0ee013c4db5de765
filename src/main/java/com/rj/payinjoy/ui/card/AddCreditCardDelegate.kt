/*
 * Drives the add-credit-card form and passes user actions to a Callback supplied by the presenter.
 * bindView fills in the receiver name, makes the auth-code button validate the card fields before
 * asking the callback to send an SMS code, and sets up the card and bank fields one of two ways,
 * depending on whether the callback supplies an initial card. selectedBank is shared state: the
 * initial card, setBank or an OCR result sets it, and sending a code requires it. After
 * onSmsAuthCodeSent, a countdown keeps the code button disabled until it reaches zero. The verify
 * button checks the code and the agreement box before calling addCreditCard.
 */
package com.rj.payinjoy.ui.card

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.argument.CreditCardSmsCodeReq
import com.rj.payinjoy.domain.model.BankCard
import com.rj.payinjoy.domain.model.BankInfo
import com.rj.payinjoy.domain.model.OcrScanBankCardResp
import com.rj.payinjoy.domain.model.UserProfile
import com.rj.payinjoy.domainimpl.setDrawableEnd
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.Timers
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.dp2px
import com.rj.payinjoy.widget.formview.FormView
import com.rj.payinjoy.widget.richtextview.RichTextView

class AddCreditCardDelegate : BaseViewDelegate<AddCreditCardDelegate.Callback>() {

    /**
     * Loaded on first access, so UserManager is only read when bindView first fills the receiver
     * name.
     */
    private val user: UserProfile by lazy { UserManager.getInstance().user }

    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {

        fun getInitCard(): BankCard?

        fun onScanBankCard()

        fun onSelectBank()

        fun onCheckCreditCardServiceAuthorization()

        fun sendAuthCode(req: CreditCardSmsCodeReq)

        fun addCreditCard(authCode: String)
    }

    override val rootLayoutId: Int = R.layout.fragment_add_bank_card

    /**
     * Set by the initial card, setBank or an OCR scan that carries a bank name; the SMS-code
     * button refuses to send while it is null.
     */
    private var selectedBank: BankInfo? = null
    override val pageStateFlags = 0

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)


        containerView.findViewById<FormView>(R.id.fvReceiverName).setValue(user.realName)

        // Fields are checked in this order: card number, bank, valid date, CVV2, then phone. The
        // first empty one shows its toast and stops the send, so each tap shows at most one
        // message.
        containerView.findViewById<FormView>(R.id.fvAuthCode).navigationView.setOnClickListener { v ->
            val bankCardNo = containerView.findViewById<FormView>(R.id.fvBankCardNo).getValue()
            val validDate = containerView.findViewById<FormView>(R.id.fvUsefulLife).getValue()
            val cvv2 = containerView.findViewById<FormView>(R.id.fvCVV2).getValue()
            val phoneNo = containerView.findViewById<FormView>(R.id.fvPhoneNumber).getValue()

            if (bankCardNo.isNullOrEmpty()) {
                // The field's own hint text doubles as the error message, as it does for the phone
                // number below.
                ToastUtil.showShortToast(containerView.findViewById<FormView>(R.id.fvBankCardNo).getHint())
                return@setOnClickListener
            }

            if (selectedBank == null) {
                ToastUtil.showShortToast("请选择所属银行")
                return@setOnClickListener
            }

            if (validDate.isNullOrEmpty()) {
                ToastUtil.showShortToast("请输入有效期")
                return@setOnClickListener
            }

            if (cvv2.isNullOrEmpty()) {
                ToastUtil.showShortToast("请输入CVV2")
                return@setOnClickListener
            }


            if (phoneNo.isNullOrEmpty()) {
                ToastUtil.showShortToast(containerView.findViewById<FormView>(R.id.fvPhoneNumber).getHint())
                return@setOnClickListener
            }

            // selectedBank is non-null here because the click returned earlier when it was null.
            viewCallback.sendAuthCode(CreditCardSmsCodeReq(selectedBank!!.bankCode, bankCardNo, cvv2, phoneNo, validDate))
        }


        // 如果有初始化卡
        viewCallback.getInitCard()?.apply {
            // The initial card is used directly as the selected bank, so no bank picker is needed.
            selectedBank = this
            containerView.findViewById<FormView>(R.id.fvBankCardNo).apply {
                // The number is locked to the initial card, and the card icon goes on the
                // read-only value view.
                isEditable = false
                setValue(cardNo)
                findViewById<RichTextView>(R.id.rtvFormViewValue).apply {
                    setDrawableEnd(R.drawable.ic_bank_card)
                    setPadding(12.dp2px, 14.dp2px, 0, 16.dp2px)
                }
            }

            containerView.findViewById<FormView>(R.id.fvBank).apply {
                // Clearing the icon, together with leaving fvBank out of bindClickEvent below,
                // keeps the bank fixed to the initial card.
                setNavigationIcon(null)
                setValue(bankName)
            }

            bindClickEvent(
                containerView.findViewById<Button>(R.id.btnVerifyInfo),
                containerView.findViewById<TextView>(R.id.tvCreditCardServiceAuthorization)
            )
        } ?: run {
            // Without an initial card the number is typed in, so the icon goes on the edit text
            // instead.
            containerView.findViewById<FormView>(R.id.fvBankCardNo).apply {
                findViewById<AppCompatEditText>(R.id.etFormViewValue).apply {
                    setDrawableEnd(R.drawable.ic_bank_card)
                    setPadding(12.dp2px, 14.dp2px, 0, 16.dp2px)
                }
            }
            // Tapping the card-number field's navigation view starts a scan. isNotViewDoubleClick
            // drops rapid repeat taps.
            containerView.findViewById<FormView>(R.id.fvBankCardNo).navigationView.setOnClickListener { v ->
                if (isNotViewDoubleClick(v)) {
                    viewCallback.onScanBankCard()
                }
            }

            // fvBank is clickable only in this branch, where onViewClick routes it to
            // onSelectBank.
            bindClickEvent(
                containerView.findViewById<FormView>(R.id.fvBank),
                containerView.findViewById<Button>(R.id.btnVerifyInfo),
                containerView.findViewById<TextView>(R.id.tvCreditCardServiceAuthorization)
            )

        }

    }

    /**
     * Replaces any earlier choice, including one taken from an OCR scan, and shows the new bank's
     * name.
     */
    fun setBank(bank: BankInfo) {
        selectedBank = bank
        containerView.findViewById<FormView>(R.id.fvBank).setValue(bank.bankName)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.fvBank -> viewCallback.onSelectBank()
            R.id.tvCreditCardServiceAuthorization -> {
                viewCallback.onCheckCreditCardServiceAuthorization()
            }

            R.id.btnVerifyInfo -> {

                // Adding needs a non-empty code and a checked agreement box, in that order. The
                // card fields are not checked again here; they were only checked when the code was
                // sent.
                val authCode = containerView.findViewById<FormView>(R.id.fvAuthCode).getValue()

                if (authCode.isNullOrEmpty()) {
                    ToastUtil.showShortToast(R.string.please_input_sms_code)
                    return
                }

                if (!containerView.findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                    ToastUtil.showShortToast("请阅读并同意《信用卡预授权验证服务授权书》")
                    return
                }

                viewCallback.addCreditCard(authCode)

            }

        }

    }

    // 扫描银行卡
    fun onOcrBankCardSuccess(card: OcrScanBankCardResp) {
        // The card number is always overwritten. The bank is taken from the scan only when it has
        // a bank name; otherwise the earlier selection stays.
        containerView.findViewById<FormView>(R.id.fvBankCardNo).setValue(card.cardNo)
        if (!card.bankName.isNullOrEmpty()) {
            containerView.findViewById<FormView>(R.id.fvBank).setValue(card.bankName)
            selectedBank = card
        }
    }

    // 短信验证码发送成功
    fun onSmsAuthCodeSent(phone: String) {

        startTimer(phone)
    }

    private fun startTimer(phone: String) {

        // Disabled at once so that a second request cannot start while the countdown runs.
        containerView.findViewById<FormView>(R.id.fvAuthCode).navigationView.isEnabled = false
        // The callback gets the remaining seconds. For example, 30 shows "30秒" and keeps the
        // button disabled, while 0 shows the retry label and enables it again.
        Timers.startTimer(phone) { time ->
            if (time == 0L) {
                containerView.findViewById<FormView>(R.id.fvAuthCode).setUnit("重新获取")
            } else {
                containerView.findViewById<FormView>(R.id.fvAuthCode).setUnit("${time}秒")
            }
            containerView.findViewById<FormView>(R.id.fvAuthCode).navigationView.isEnabled = time == 0L
        }
    }
}
