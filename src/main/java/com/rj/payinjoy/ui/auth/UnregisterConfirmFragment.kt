/*
 * Handles account deregistration. A tap from the delegate opens a confirmation dialog, and only a
 * confirmed answer sends the unregister request. Success logs out through AppModule, and failure
 * shows the error message as a toast.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class UnregisterConfirmFragment :
    BaseFragmentPresenter<UnregisterConfirmDelegate, UnregisterConfirmDelegate.Callback>() {

    private inner class UnregisterConfirmDelegateCallback : UnregisterConfirmDelegate.Callback {
        override fun onUnregister() {
            StyleHelper.showIconTextTitleConfirmDialog(
                requireActivity(),
                R.drawable.ic_right_theme,
                "确认注销该账号码？",
                "点击“确认”表示您已阅读并同意上述重要提醒，请谨慎操作！"
            ) { confirm ->
                if (confirm)
                    doUnregister()
            }
        }
    }

    override val viewCallback: UnregisterConfirmDelegate.Callback by lazy {
        UnregisterConfirmDelegateCallback()
    }


    fun doUnregister() {
        // Unlike registration, no progress indicator is shown while this request runs.
        ProxyFactory.createProxy { API.AUTH.unregister() }
            .onSuccess {
                AppModule.logOut()
            }
            .onFailed { e ->
                ToastUtil.showShortToast(e.displayMessage)
            }
            .request()
    }
}
