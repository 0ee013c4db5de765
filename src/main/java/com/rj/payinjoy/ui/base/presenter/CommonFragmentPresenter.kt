package com.rj.payinjoy.ui.base.presenter

import android.os.Bundle
import android.view.View
import com.rj.payinjoy.core.proxy.ActionParameter
import com.rj.payinjoy.core.proxy.IdActionDataProxy
import com.rj.payinjoy.core.proxy.IdDataProxy
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable

/**
 * A screen that loads its data (getApiObservable with initialRequestId) as soon as its view is
 * bound, shows the loading page meanwhile and the error page, with retry, when the load fails.
 */
abstract class CommonFragmentPresenter<VD : CommonViewDelegate<VC, UD>, VC : CommonViewDelegate.CommonViewDelegateCallback, ID, D : Any, UD> :
    BaseFragmentPresenter<VD, VC>() {

    companion object {
        /** The request id of pages whose request needs none. */
        val defaultAny: Any = Any()
    }

    /** The data loaded last. */
    var initialData: D? = null
        protected set

    /** Read at every request. */
    abstract val initialRequestId: ID

    abstract fun getApiObservable(id: ID): Observable<D>

    @Suppress("UNCHECKED_CAST")
    open fun transformUIData(data: D): UD = data as UD

    /** True means the subclass handled the loaded data. */
    open fun onInterceptLoadSuccess(id: ID, act: ActionParameter, d: D): Boolean = false

    /** True means the subclass handled the failure. */
    open fun onInterceptLoadFailed(id: ID, act: ActionParameter, e: ApiException): Boolean = false

    private var resumedOnce = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDelegate?.showLoadingView()
        loadData(false)
    }

    override fun onResume() {
        super.onResume()
        if (resumedOnce && getSetupMode() and SETUP_MODE_REFRESH_ON_RESUME != 0) refreshData(false)
        resumedOnce = true
    }

    /** Loads the data again with the current initialRequestId. */
    open fun refreshData(showProgress: Boolean = true) = loadData(showProgress)

    protected open fun loadData(showProgress: Boolean) {
        val id = initialRequestId
        request(ProxyFactory.createIdProxy<ID, D> { getApiObservable(it) }, id, showProgress, { act, d ->
            if (!onInterceptLoadSuccess(id, act, d)) {
                initialData = d
                viewDelegate?.apply {
                    setInitialData(transformUIData(d))
                    showDataView()
                }
            }
        }) { act, e -> onLoadFailed(id, act, e, initialData == null) }
    }

    /** Sends one request bound to this fragment's lifecycle. */
    protected fun <K, T : Any> request(
        proxy: IdDataProxy<K, T>, key: K, showProgress: Boolean,
        onSuccess: (ActionParameter, T) -> Unit, onFailed: (ActionParameter, ApiException) -> Unit
    ) {
        if (showProgress) proxy.progress(requireContext())
        proxy.noToast().bind(this, object : IdActionDataProxy.IdActionDataCallback<K, ActionParameter, T> {
            override fun onSuccess(id: K, action: ActionParameter, data: T) = onSuccess(action, data)
            override fun onFailed(id: K, action: ActionParameter, e: ApiException) = onFailed(action, e)
        })
        proxy.request(key)
    }

    /** With nothing shown yet the error page shows the failure, else a toast does. */
    protected fun onLoadFailed(id: ID, act: ActionParameter, e: ApiException, showErrorPage: Boolean) {
        if (onInterceptLoadFailed(id, act, e)) return
        if (showErrorPage) viewDelegate?.showErrorView(e.displayMessage) else ToastUtil.showShortToast(e.displayMessage)
    }

    open inner class CommonDelegateCallbackImpl : CommonViewDelegate.CommonViewDelegateCallback {
        override fun onRetry() {
            viewDelegate?.showLoadingView()
            refreshData(false)
        }
    }
}
