/*
 * Presents the change-password screen. The delegate's onModify callback shows a progress
 * indicator, then sends the old and new passwords through an id proxy to API.AUTH.modifyPassword.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.ModifyPasswordReq
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class ModifyPasswordFragment : BaseFragmentPresenter<ModifyPasswordDelegate, ModifyPasswordDelegate.Callback>() {

    /**
     * Built lazily on first access, so the fragment keeps one callback instance.
     */
    override val viewCallback: ModifyPasswordDelegate.Callback by lazy {
        ModifyPasswordDelegateCallback()
    }


    private inner class ModifyPasswordDelegateCallback : ModifyPasswordDelegate.Callback {
        override fun onModify(oldPsw: String, newPsw: String) {
            StyleHelper.showProgress(context)
            ProxyFactory.createIdProxy<ModifyPasswordReq, String> {
                API.AUTH.modifyPassword(it)
            }.onSuccess { id, data->
                AppModule.logOut()
            }.onFailed { id, e ->
                StyleHelper.hideProgress(context)
                ToastUtil.showShortToast(e.displayMessage)
            }.request(ModifyPasswordReq(oldPsw, newPsw))
        }
    }
}
