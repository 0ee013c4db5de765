/*
 * Presenter for the open-proxy screen. It pairs OpenProxyDelegate with a callback that sends the
 * user to the upgrade-to-proxy page when the button is tapped.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

/**
 * 开通代理
 */
class OpenProxyFragment :
    BaseFragmentPresenter<OpenProxyDelegate, OpenProxyDelegate.Callback>() {

    /**
     * Built lazily so the inner callback is only created when first needed.
     */
    override val viewCallback: OpenProxyDelegate.Callback by lazy { OpenProxyDelegateCallback() }

    private inner class OpenProxyDelegateCallback : OpenProxyDelegate.Callback {
        override fun onWantBeProxy() {
            Navigator.jumpToUpgradeToProxyPage(requireActivity())
        }
    }
}
