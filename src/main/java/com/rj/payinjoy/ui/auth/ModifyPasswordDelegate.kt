/*
 * Shows the password-change form and checks its input before handing it on. A click on the confirm
 * button reads the old, new and confirm fields, shows a toast for the first check that fails, and
 * calls the callback's onModify with the old and new passwords only when every check passes.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import android.widget.Button

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.widget.formview.FormView

class ModifyPasswordDelegate : BaseViewDelegate<ModifyPasswordDelegate.Callback>() {
    override val rootLayoutId: Int = R.layout.fragment_modify_password

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(containerView.findViewById<Button>(R.id.btnConfirm))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnConfirm -> {
                val oldPsw = containerView.findViewById<FormView>(R.id.fvOldPassword).getValue()
                val newPsw = containerView.findViewById<FormView>(R.id.fvNewPassword).getValue()
                // Checks run in order and only the first problem is reported; for example, an
                // empty old password is reported even when the new and confirm fields also differ.
                when {
                    oldPsw.isNullOrEmpty() -> ToastUtil.showShortToast("请输入正确的原始密码")
                    newPsw.isNullOrEmpty() -> ToastUtil.showShortToast(containerView.findViewById<FormView>(R.id.fvNewPassword).getHint())
                    newPsw != containerView.findViewById<FormView>(R.id.fvConfirmPassword).getValue() -> ToastUtil.showShortToast("两次密码不一致，请您重新输入")
                    else -> viewCallback.onModify(oldPsw, newPsw)
                }
            }
        }
    }

    /**
     * Implemented by the owning presenter; onModify receives only input that passed the checks
     * above.
     */
    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {
        fun onModify(oldPsw: String, newPsw: String)
    }

}
