/*
 * View delegate for the open-proxy screen. It inflates fragment_open_proxy and registers the
 * btnIWantBeProxy image for clicks in bindView. onViewClick then forwards that click to
 * Callback.onWantBeProxy, so the owning presenter decides where to go.
 */
package com.rj.payinjoy.ui.product

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class OpenProxyDelegate : BaseViewDelegate<OpenProxyDelegate.Callback>() {

    override val rootLayoutId: Int get() {
        return R.layout.fragment_open_proxy
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(containerView.findViewById<AppCompatImageView>(R.id.btnIWantBeProxy))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // Any other clicked view is ignored here and is left to the base handling in
            // super.onViewClick.
            com.rj.injoypay.R.id.btnIWantBeProxy -> viewCallback.onWantBeProxy()
        }
    }

    /**
     * Implemented by the owning presenter so it can react to the single button on this screen.
     */
    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {
        fun onWantBeProxy()
    }
}
