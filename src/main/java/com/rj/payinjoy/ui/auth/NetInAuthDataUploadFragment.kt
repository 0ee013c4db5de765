/*
 * Loads the cached net-in auth pictures through getApiObservable and passes the delegate's picture
 * and commit actions to the server. Uploading and confirming a picture both call the same endpoint
 * with a NetInAuthPictureUploadInfo. The upload carries the image, the confirmation carries null,
 * and each success handler reports back to the view delegate. Committing sends the chosen settle
 * channels, and its handler opens the result page. The only-check flag is read back from the
 * arguments that setCheckMode wrote into the intent.
 */
package com.rj.payinjoy.ui.auth

import android.content.Intent
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.NetInAuthPictureInfoWrapper
import com.rj.payinjoy.domain.model.NetInAuthPictureUploadInfo
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import io.reactivex.Observable

/**
 * 入网认证资料上传: the pictures of the net-in auth, each uploaded or confirmed by itself, then the
 * settle channels chosen are committed.
 */
class NetInAuthDataUploadFragment : CommonFragmentPresenter<NetInAuthDataUploadDelegate, NetInAuthDataUploadDelegate.Callback, Any, NetInAuthPictureInfoWrapper, NetInAuthPictureInfoWrapper>() {

    companion object {
        private const val KEY_ONLY_CHECK = "key_only_check"

        /**
         * Must be called on the intent before the fragment is created from its extras; when the
         * extra is missing, isOnlyCheck reads false.
         */
        fun setCheckMode(intent: Intent, onlyCheck: Boolean) {
            intent.putExtra(KEY_ONLY_CHECK, onlyCheck)
        }
    }

    override val viewCallback: NetInAuthDataUploadDelegate.Callback by lazy { NetInAuthDataUploadDelegateCallback() }

    /**
     * The cached-picture load needs no key, so the shared placeholder id is used.
     */
    override val initialRequestId: Any get() = defaultAny

    override fun getApiObservable(id: Any): Observable<NetInAuthPictureInfoWrapper> = API.LOGIC.getNetInAuthPictureCache()

    private inner class NetInAuthDataUploadDelegateCallback : CommonDelegateCallbackImpl(), NetInAuthDataUploadDelegate.Callback {

        // Read once on first access; requireArguments throws if the fragment has no arguments.
        override val isOnlyCheck: Boolean by lazy { requireArguments().getBoolean(KEY_ONLY_CHECK) }

        override fun onCommit(settleChannels: List<String>) {
            ProxyFactory.createIdProxy(NetInAuthDataCommitRequest).progress(context)
                .onSuccess(NetInAuthDataCommitSuccess(this@NetInAuthDataUploadFragment)).request(settleChannels)
        }

        override fun onUploadPicture(image: String, type: Int) {
            // The picture content is sent as a string together with its type, which the success
            // handler reads back from the response.
            ProxyFactory.createIdProxy(UploadPictureRequest).progress(context)
                .onSuccess(UploadPictureSuccess(this@NetInAuthDataUploadFragment)).request(NetInAuthPictureUploadInfo(type, image))
        }

        /** A confirmed picture is sent without its content. */
        override fun onConfirmPicture(type: Int) {
            ProxyFactory.createIdProxy(ConfirmPictureRequest).progress(context)
                .onSuccess(ConfirmPictureSuccess(this@NetInAuthDataUploadFragment)).request(NetInAuthPictureUploadInfo(type, null))
        }
    }
}
