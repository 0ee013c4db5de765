/*
 * Handles a failed SMS code request. When the request's isNeedImageCodeError accepts the error
 * code, the image-code field is made visible on the delegate, if present; in every case, the
 * error's display message is shown as a toast.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.util.ToastUtil

internal class GetSmsCodeErrorHandler (private val callback: CreateAccountFace2FaceFragment.CreateAccountFace2FaceDelegateCallback)
    :(AuthCodeReq,ApiException) ->Unit{

    override fun invoke(id: AuthCodeReq, e: ApiException) {
        if(id.isNeedImageCodeError(e.errCode)){
            callback.fragment.viewDelegate?.setImageCodeVisibility(true)
        }
        ToastUtil.showShortToast(e.displayMessage)

    }

}
