/*
 * The presenter for the missing-permission page. It hides the toolbar on creation. It answers the
 * delegate's onContinue by handing the skip flag to OkActivityResult as the host activity's result
 * data.
 */
package com.rj.payinjoy.ui.splash

import android.os.Bundle
import com.kelin.okpermission.OkActivityResult
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

/**
 * 缺失权限说明碎片
 */
class MissingPermissionFragment : BaseFragmentPresenter<MissingPermissionDelegate, MissingPermissionDelegate.Callback>() {

    /**
     * Created lazily, on first access.
     */
    override val viewCallback: MissingPermissionDelegate.Callback by lazy { MissingPermissionDelegateCallback() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideToolbar()
    }

    private inner class MissingPermissionDelegateCallback : MissingPermissionDelegate.Callback {
        override fun onContinue(skip: Boolean) {
            OkActivityResult.setResultData(requireActivity(), skip)
        }
    }
}
