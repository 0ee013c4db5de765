package com.rj.payinjoy.ui.base.delegate

/**
 * A delegate for a page that shows data loaded at start (see CommonFragmentPresenter).
 */
abstract class CommonViewDelegate<VC : CommonViewDelegate.CommonViewDelegateCallback, D> : BaseViewDelegate<VC>() {

    /** Shows the loaded data, already passed through the presenter's transformUIData. */
    abstract fun setInitialData(data: D)

    override fun onRetry() = viewCallback.onRetry()

    interface CommonViewDelegateCallback : BaseViewDelegateCallback {
        /** The error page's retry: loads the data again. */
        fun onRetry()
    }
}
