/*
 * Runs id-keyed network requests by adapting the action-based IdActionDataProxy so callers never
 * see an ActionParameter: every request uses one shared default action, and the action-taking
 * hooks forward to id-only versions. Callers chain setup calls that return this, typically bind or
 * onSuccess/onFailed, then request(id). Results reach the global callback. Without an
 * InnerCallback bound, the lambda setters install a SingleCallback that calls unbind() after its
 * first result.
 */
package com.rj.payinjoy.core.proxy

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.rj.payinjoy.core.proxy.usecase.UseCase
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.ToastUtil

/**
 * 网络请求(带id)执行器
 */
abstract class IdDataProxy<ID, D : Any> : IdActionDataProxy<ID, D>() {

    /**
     * Created once per proxy, so every request(id) call passes this same ActionParameter instance
     * to the superclass.
     */
    private val defaultAction = ActionParameter.createInstance()

    override fun noToast(): IdDataProxy<ID, D> {
        super.noToast()
        return this
    }

    // 创建用例
    abstract fun createUseCase(id: ID): UseCase<D>

    /**
     * Final, so subclasses implement only the id-only overload and the action argument is dropped.
     */
    final override fun createUseCase(id: ID, action: ActionParameter) = createUseCase(id)

    // 检查网络是否可用
    protected open fun checkNetworkEnable(action: ActionParameter) = true

    final override fun checkNetworkEnable(id: ID, action: ActionParameter) = checkNetworkEnable(action)

    fun request(id: ID) = super.request(defaultAction, id)

    fun bind(owner: LifecycleOwner, callBack: IdDataCallback<ID, D>): IdDataProxy<ID, D> {
        super.bind(owner, callBack)
        return this
    }

    fun bind(owner: LifecycleOwner): IdDataProxy<ID, D> {
        // The built-in callback starts with both lambdas null, so a success does nothing and a
        // failure shows a toast unless noToast() was called.
        bind(owner, InnerCallback())
        return this
    }

    override fun progress(context: Context): IdDataProxy<ID, D> {
        super.progress(context)
        return this
    }

    /**
     * SingleCallback extends InnerCallback, so onSuccess {…}.onFailed {…} on an unbound proxy
     * creates one SingleCallback and then sets failed on that same object.
     */
    fun onSuccess(onSuccess: (ID, D) -> Unit): IdDataProxy<ID, D> {
        mGlobalCallback?.let {
            if (it is InnerCallback) {
                it.success = onSuccess
            } else {
                // A bound callback that is not an InnerCallback, such as an IdDataCallback, is
                // replaced here.
                mGlobalCallback = SingleCallback().apply { success = onSuccess }
            }
        } ?: apply {
            mGlobalCallback = SingleCallback().apply { success = onSuccess }
        }
        return this
    }

    fun onFailed(onFailed: (ID, ApiException) -> Unit): IdDataProxy<ID, D> {
        mGlobalCallback?.let {
            if (it is InnerCallback) {
                it.failed = onFailed
            } else {
                mGlobalCallback = SingleCallback().apply { failed = onFailed }
            }
        } ?: apply {
            mGlobalCallback = SingleCallback().apply { failed = onFailed }
        }
        return this
    }

    /**
     * Lets callers implement id-only methods, and the final overrides discard the action.
     */
    abstract class IdDataCallback<ID, D> : IdActionDataProxy.IdActionDataCallback<ID, ActionParameter, D> {
        abstract fun onSuccess(id: ID, data: D)

        abstract fun onFailed(id: ID, e: ApiException)

        final override fun onSuccess(id: ID, action: ActionParameter, data: D) {
            onSuccess(id, data)
        }

        final override fun onFailed(id: ID, action: ActionParameter, e: ApiException) {
            onFailed(id, e)
        }
    }

    /**
     * 内置的回调
     */
    private open inner class InnerCallback : IdActionDataProxy.IdActionDataCallback<ID, ActionParameter, D> {
        var success: ((ID, D) -> Unit)? = null

        var failed: ((ID, ApiException) -> Unit)? = null

        override fun onSuccess(id: ID, action: ActionParameter, data: D) {
            success?.invoke(id, data)
        }

        override fun onFailed(id: ID, action: ActionParameter, e: ApiException) {
            // A failure lambda takes precedence, so the toast appears only when no lambda is set
            // and noToast() was not called.
            if (failed != null) {
                failed?.invoke(id, e)
            } else if (!isNoToast) {
                ToastUtil.showShortToast(e.displayMessage)
            }
        }
    }

    /**
     * 回调后对代理解绑
     */
    private inner class SingleCallback : InnerCallback() {

        override fun onSuccess(id: ID, action: ActionParameter, data: D) {
            super.onSuccess(id, action, data)
            // Runs after the lambda has been invoked.
            unbind()
        }

        override fun onFailed(id: ID, action: ActionParameter, e: ApiException) {
            super.onFailed(id, action, e)
            unbind()
        }
    }

}
