/*
 * Drives the real-name page. The user picks each side of the ID card by photo or album, OCR
 * recognises it, and then the identity is submitted. OcrSourceChooser receives this fragment, and
 * ocrIdCard encodes the file and builds the request for the right side. On success it passes the
 * file, the side and the recognised data to the delegate. Authentication chains
 * idCardAuthentication into MessageToMeRequest. The final string is toasted before the page for
 * REAL_NAME_DONE opens.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.OcrReq
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.toBase64String
import io.reactivex.Observable
import java.io.File

/**
 * 实名认证: both sides of the ID card are recognised by OCR, then the real name is submitted and
 * the face scan, the next step, starts.
 */
class RealNameAuthenticationFragment : CommonFragmentPresenter<RealNameAuthenticationDelegate, RealNameAuthenticationDelegate.Callback, Any, String, String>() {

    override val viewCallback: RealNameAuthenticationDelegate.Callback by lazy { RealNameAuthenticationDelegateCallback() }

    /**
     * The empty load needs no key, so the shared placeholder id is used.
     */
    override val initialRequestId: Any get() = defaultAny

    /** The page has nothing to load; the delegate ignores its initial data. */
    override fun getApiObservable(id: Any): Observable<String> = Observable.just("")

    fun ocrIdCard(file: File, isForeground: Boolean) {
        val base64 = file.toBase64String()
        // The success handler reads the file and side back from the request, so one handler serves
        // both sides.
        ProxyFactory.createIdProxy(OcrScanRequest).progress(context).onSuccess { req, data ->
            viewDelegate?.onOcrIdCardSuccess(req.file, req.isIdCardForeground, data)
        }.request(if (isForeground) OcrReq.createIdCardForeground(file, base64) else OcrReq.createIdCardBackground(file, base64))
    }

    private inner class RealNameAuthenticationDelegateCallback : CommonDelegateCallbackImpl(), RealNameAuthenticationDelegate.Callback {

        override fun onOcrIdCard(isForeground: Boolean) {
            // The dialog title names the side, portrait or emblem, and both sides offer the same
            // two sources.
            StyleHelper.showOperationDialog(requireActivity(), if (isForeground) "身份证人像面" else "身份证国徽面", arrayOf("拍照", "从相册选择"), OcrSourceChooser(this@RealNameAuthenticationFragment, isForeground))
        }

        override fun onAuthentication() {
            // flatMap runs MessageToMeRequest only after the authentication emits; an error in
            // either step ends the chain before onSuccess.
            ProxyFactory.createProxy { API.LOGIC.idCardAuthentication().flatMap(MessageToMeRequest) }.progress(context).onSuccess {
                ToastUtil.showShortToast(it)
                Navigator.jumpToAuthenticationPageByStatus(requireActivity(), AuthStatus.REAL_NAME_DONE)
            }.request()
        }
    }
}
