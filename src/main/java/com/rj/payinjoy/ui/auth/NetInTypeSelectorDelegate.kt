/*
 * Binds the net-in type selection layout and turns taps on its two images into one callback. The
 * commercial image reports hasLicense true, and the personal image reports false.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class NetInTypeSelectorDelegate : BaseViewDelegate<NetInTypeSelectorDelegate.Callback>() {

    /**
     * Returns 0, so no page-state flag bits are set.
     */
    override val pageStateFlags: Int
        get() = 0

    override val rootLayoutId: Int = R.layout.fragment_net_in_type_selector


    /**
     * Calls super first, then registers both image views for clicks so that their taps arrive in
     * onViewClick below.
     */
    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(
            containerView.findViewById(R.id.ivNetInTypeCommercial),
            containerView.findViewById(R.id.ivNetInTypePersonal)
        )
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // Each image id maps to one hasLicense value. Views with any other id fall through and
        // trigger no callback.
        when (v.id) {
            com.rj.injoypay.R.id.ivNetInTypeCommercial -> viewCallback.onNetInAuth(true)
            com.rj.injoypay.R.id.ivNetInTypePersonal -> viewCallback.onNetInAuth(false)
        }
    }


    interface Callback : BaseViewDelegateCallback {
        /**
         * do net in auth
         *
         * @param hasLicense has business license or not
         */
        fun onNetInAuth(hasLicense: Boolean)
    }
}
