/*
 * Chains the settings of one request that needs no id and then fires it. Every call goes to the
 * wrapped IdDataProxy with Unit as the id, and each setter returns this, so a call reads like
 * createProxy(...).progress(ctx).onSuccess(...).request().
 */
package com.rj.payinjoy.core.proxy

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.rj.payinjoy.domain.croe.exception.ApiException

/**
 * 网络请求(不带id)执行器: an IdDataProxy whose id is always Unit.
 */
class DataProxy<D : Any>(private val proxy: IdDataProxy<Unit, D>) : UnBounder {

    /**
     * A null context (a detached fragment) shows no progress.
     */
    fun progress(context: Context?): DataProxy<D> {
        context?.let { proxy.progress(it) }
        return this
    }

    fun noToast(): DataProxy<D> {
        proxy.noToast()
        return this
    }

    fun bind(owner: LifecycleOwner): DataProxy<D> {
        proxy.bind(owner)
        return this
    }

    fun onSuccess(onSuccess: (D) -> Unit): DataProxy<D> {
        // The Unit id is dropped here, so callers see only the data.
        proxy.onSuccess { _, data -> onSuccess(data) }
        return this
    }

    fun onFailed(onFailed: (ApiException) -> Unit): DataProxy<D> {
        proxy.onFailed { _, e -> onFailed(e) }
        return this
    }

    fun request() = proxy.request(Unit)

    /**
     * Unbinding goes straight to the wrapped proxy, which holds the callbacks and pending work.
     */
    override fun unbind() = proxy.unbind()
}
