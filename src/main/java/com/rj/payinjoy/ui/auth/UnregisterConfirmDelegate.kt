/*
 * Fills the unregister-confirmation layout with text that depends on the app. The title names
 * AppModule's app name. The tips text names the manage app or the regular app, depending on
 * whether AppModule reports a user role. A tap on the unregister button goes to the callback's
 * onUnregister.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import kotlinx.android.synthetic.main.fragment_unregister_confirm.*

class UnregisterConfirmDelegate : BaseViewDelegate<UnregisterConfirmDelegate.Callback>() {

    override val rootLayoutId = R.layout.fragment_unregister_confirm

    // The base callback gains one extra action, which the fragment implements.
    interface Callback : BaseViewDelegateCallback {
        fun onUnregister()
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        tvUnregisterTip.text = getString(R.string.unregister_the_account, AppModule.appName)
        tvUnregisterTipsContent.text = getString(
            R.string.unregister_the_account_tips,
            getString(if (AppModule.isUserRole()) R.string.app_name_manage else R.string.app_name)
        )
        bindClickEvent(btnUnregister)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnUnregister -> viewCallback.onUnregister()
        }
    }
}
