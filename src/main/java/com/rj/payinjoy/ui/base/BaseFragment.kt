package com.rj.payinjoy.ui.base

import androidx.fragment.app.Fragment

/**
 * A fragment that may take the back press before its BaseActivity does.
 */
open class BaseFragment : Fragment() {

    /** True consumes the back press. */
    open fun onInterceptBackPressed(): Boolean = false
}
