package com.rj.payinjoy.ui.common

import android.content.Intent
import com.rj.payinjoy.core.proxy.ActionParameter
import com.rj.payinjoy.decoupler.CommonResultDeCoupler
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Runs the decoupler's request and shows its success or its failure: the server's error, or
 * the decoupler's checkError message. A pending result is asked for again until it settles.
 */
class CommonResultFragment : CommonFragmentPresenter<CommonResultDelegate, CommonResultDelegate.Callback, Any, Any, Pair<Boolean, String>>() {

    companion object {
        private const val KEY_DE_COUPLER = "key_de_coupler"

        fun <D> setDeCoupler(intent: Intent, deCoupler: CommonResultDeCoupler<D>) {
            intent.putExtra(KEY_DE_COUPLER, deCoupler)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val deCoupler by lazy { requireArguments().getSerializable(KEY_DE_COUPLER) as CommonResultDeCoupler<Any> }

    override val initialRequestId: Any = defaultAny

    override val viewCallback: CommonResultDelegate.Callback by lazy { CommonResultDelegateCallback() }

    override fun getApiObservable(id: Any): Observable<Any> = recheck(deCoupler.getApiObservable(id))

    private fun recheck(result: Observable<Any>): Observable<Any> = result.flatMap {
        if (deCoupler.needRecheck(it)) recheck(deCoupler.recheckResult(it).delaySubscription(3, TimeUnit.SECONDS)) else Observable.just(it)
    }

    override fun transformUIData(data: Any): Pair<Boolean, String> =
            deCoupler.checkError(data)?.let { false to it } ?: (true to deCoupler.transformData(data))

    override fun onInterceptLoadFailed(id: Any, act: ActionParameter, e: ApiException): Boolean {
        viewDelegate?.apply {
            setInitialData(false to e.displayMessage)
            showDataView()
        }
        return true
    }

    private inner class CommonResultDelegateCallback : CommonDelegateCallbackImpl(), CommonResultDelegate.Callback {
        override fun onFinish() = finishActivity()
    }
}
