/*
 * Hosts the net-in type selector. When a type is picked, it opens the auth info edit page with the
 * hasLicense choice and closes its own activity only if that page returns RESULT_OK.
 */
package com.rj.payinjoy.ui.auth

import android.app.Activity
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

/**
 * 入网类型选择界面
 *
 */
class NetInTypeSelectorFragment : BaseFragmentPresenter<NetInTypeSelectorDelegate, NetInTypeSelectorDelegate.Callback>() {

    override val viewCallback: NetInTypeSelectorDelegate.Callback by lazy {
        NetInTypeSelectorDelegateCallback()
    }


    private inner class NetInTypeSelectorDelegateCallback : NetInTypeSelectorDelegate.Callback {
        override fun onNetInAuth(hasLicense: Boolean) {
            Navigator.jumpToNetInAuthInfoEditPage(requireActivity(), hasLicense) {
                // Any other result code, such as a cancel, leaves this selector open so another
                // type can be chosen.
                if (it == Activity.RESULT_OK) {
                    finishActivity()
                }
            }
        }
    }
}
