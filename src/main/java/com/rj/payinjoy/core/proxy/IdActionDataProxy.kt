/*
 * Runs one use case per request and routes the outcome back. request() checks the network, shows
 * progress on the context from progress(), and subscribes a subscriber that forwards each item to
 * onSuccess and any error, converted by toApiException, to onFailed, hiding progress on error or
 * completion. bind() stores the callback and calls unbind() when the owner is destroyed. unbind()
 * drops the callback, disposes every pending subscriber and hides progress, so late results are
 * silently lost.
 */
package com.rj.payinjoy.core.proxy

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.rj.payinjoy.core.proxy.subscriber.UseCaseSubscriber
import com.rj.payinjoy.core.proxy.usecase.UseCase
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.croe.exception.DataException
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

/**
 * 网络请求(带id和动作)执行器: runs the use case of (id, action) and hands its result, or its error as
 * an ApiException, to the bound callback on the post-execution thread.
 */
abstract class IdActionDataProxy<ID, D : Any> : UnBounder {

    companion object {
        /**
         * Shows and hides the progress of a request on the context given to progress(); the ui
         * layer sets these (StyleHelper.showProgress / hideProgress).
         */
        var showProgress: (Context) -> Unit = {}
        var hideProgress: (Context) -> Unit = {}

        /**
         * Any failure becomes an ApiException. DataException keeps its code and message,
         * HttpException 500 becomes (500, "服务器错误(500)"), and anything else, such as a timeout,
         * becomes -1 with the network message.
         */
        fun toApiException(e: Throwable): ApiException = when (e) {
            is ApiException -> e
            is DataException -> ApiException(e.errCode, e.message ?: "")
            is HttpException -> ApiException(e.code(), "服务器错误(${e.code()})")
            else -> ApiException(-1, "网络异常，请稍后重试")
        }
    }

    /**
     * Read at delivery time, not at request time, so a result arriving after unbind finds null and
     * is dropped. A second bind replaces the first callback.
     */
    protected var mGlobalCallback: IdActionDataCallback<ID, ActionParameter, D>? = null

    protected var isNoToast = false

    private var progressContext: Context? = null

    /**
     * clear() in unbind disposes every subscriber but leaves the composite usable, so later
     * requests can still be added.
     */
    private val requests = CompositeDisposable()

    open fun noToast(): IdActionDataProxy<ID, D> {
        isNoToast = true
        return this
    }

    abstract fun createUseCase(id: ID, action: ActionParameter): UseCase<D>

    protected open fun checkNetworkEnable(id: ID, action: ActionParameter) = true

    open fun progress(context: Context): IdActionDataProxy<ID, D> {
        progressContext = context
        return this
    }

    fun bind(owner: LifecycleOwner, callBack: IdActionDataCallback<ID, ActionParameter, D>): IdActionDataProxy<ID, D> {
        mGlobalCallback = callBack
        if (owner is ProxyOwner) owner.attachToOwner(this)
        // An observer is added on every bind call. Each one unbinds this proxy on ON_DESTROY.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) unbind()
        })
        return this
    }

    fun request(action: ActionParameter, id: ID) {
        // When the network check fails, no progress is shown and no use case runs. Only onFailed
        // fires, with code -1.
        if (!checkNetworkEnable(id, action)) {
            mGlobalCallback?.onFailed(id, action, ApiException(-1, "网络不可用，请检查网络设置"))
            return
        }
        // The context is captured here, so a later progress() call cannot change which context
        // this request hides progress on.
        val context = progressContext
        context?.let(showProgress)
        val subscriber = object : UseCaseSubscriber<D>() {
            // onNext does not hide progress, and each item emitted reaches onSuccess. Progress
            // ends only on completion or error.
            override fun onNext(t: D) {
                mGlobalCallback?.onSuccess(id, action, t)
            }

            override fun onError(e: Throwable) {
                context?.let(hideProgress)
                mGlobalCallback?.onFailed(id, action, toApiException(e))
            }

            override fun onComplete() {
                context?.let(hideProgress)
            }
        }
        // The subscriber is added before execution, so an unbind that happens while the request is
        // running still disposes it.
        requests.add(subscriber)
        createUseCase(id, action).execute(subscriber)
    }

    override fun unbind() {
        mGlobalCallback = null
        requests.clear()
        // Progress is hidden even when no request is running, so hideProgress must accept a
        // context with nothing shown.
        progressContext?.let(hideProgress)
    }

    interface IdActionDataCallback<ID, A, D> {
        fun onSuccess(id: ID, action: A, data: D)

        fun onFailed(id: ID, action: A, e: ApiException)
    }
}
