/*
 * Shows the auth result passed in the fragment's arguments and acts on it when the view is bound.
 * The two waiting states start a delayed review check, SUCCESS loads the settle channel and card,
 * and other results only display. Delayed checks run on a handler that is emptied when the view is
 * destroyed, and the bound requests stop delivering when the fragment is destroyed.
 */
package com.rj.payinjoy.ui.auth

import android.content.Intent
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.mudeltype.ProductNo
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter
import com.rj.payinjoy.ui.product.CreateHandler

/**
 * 认证结果: shows the result it is started with. While the base info waits for review the
 * result is polled (BaseInfoResultAction); a finished fast authentication may continue to net-in.
 */
class AuthResultFragment : BaseFragmentPresenter<AuthResultDelegate, AuthResultDelegate.Callback>() {

    companion object {
        private const val KEY_AUTH_RESULT = "key_auth_result"
        /**
         * Five seconds pass before each review check is sent.
         */
        private const val CHECK_RESULT_DELAY = 5000L

        /**
         * The result goes in under the same key that result later reads back from the arguments.
         */
        fun setResult(intent: Intent, result: AuthResult) {
            intent.putExtra(KEY_AUTH_RESULT, result)
        }
    }

    /**
     * Read on first use. requireArguments throws when the fragment has no arguments, and the cast
     * fails when the key is missing.
     */
    val result: AuthResult by lazy { requireArguments().getSerializable(KEY_AUTH_RESULT) as AuthResult }

    /** How many pending answers the polling has had. */
    var checkResultCount = 0

    private val handler by lazy(CreateHandler)

    override val viewCallback: AuthResultDelegate.Callback by lazy { AuthResultDelegateCallback() }

    override fun onViewDelegateBound(vd: AuthResultDelegate) {
        when (result) {
            AuthResult.BASE_INFO_WAITING, AuthResult.BASE_INFO_WAITING_BACK_EDIT -> startCheckBaseInfoResult()
            // bind(this) drops the answer once the fragment is destroyed, and viewDelegate?. skips
            // it when the view is gone.
            AuthResult.SUCCESS -> ProxyFactory.createProxy(SettleChannelAndCardQuery).bind(this).onSuccess { viewDelegate?.setSettleChannelAndCard(it) }.request()
            else -> {}
        }
    }

    /** Asks for the base-info review result after a delay. */
    fun startCheckBaseInfoResult() {
        // Each call schedules exactly one check. Nothing here repeats it, so any further polling
        // must call this method again.
        handler.postDelayed({
            ProxyFactory.createProxy(CheckBaseInfoResultQuery).bind(this).onSuccess(BaseInfoResultAction(this)).request()
        }, CHECK_RESULT_DELAY)
    }

    override fun onDestroyView() {
        // Pending delayed checks are removed first, so none is sent after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    inner class AuthResultDelegateCallback : AuthResultDelegate.Callback {

        override val result: AuthResult get() = this@AuthResultFragment.result

        fun getFragment() = this@AuthResultFragment

        override fun onContinueAuth() {
            // This request is not bound to the fragment, so its answer still reaches
            // ContinueAuthAction after the fragment is destroyed.
            ProxyFactory.createProxy(HasDeviceQuery).progress(context).onSuccess(ContinueAuthAction(this)).request()
        }

        override fun onOnlineCustomerServiceClick(userName: String) {
            Navigator.jumpToChatPage(requireActivity(), userName)
        }

        override fun onGetCash() {
            // The main page opens first, and then this activity finishes, so the user does not
            // come back to the result page.
            Navigator.jumpToMain(requireActivity(), 0, ProductNo.QR_CODE)
            finishActivity()
        }
    }
}
