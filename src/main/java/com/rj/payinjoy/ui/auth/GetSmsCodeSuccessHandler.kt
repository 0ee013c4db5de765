/*
 * Handles a successful SMS code request by toasting the returned text and then notifying the view
 * delegate, if present, through onGetSmsCodeSuccess.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq
import com.rj.payinjoy.util.ToastUtil

internal class GetSmsCodeSuccessHandler(private val callback: CreateAccountFace2FaceFragment.CreateAccountFace2FaceDelegateCallback)
    :(AuthCodeReq,String) -> Unit{

    override fun invoke(req: AuthCodeReq, data: String) {
        ToastUtil.showShortToast(data)
        callback.fragment.viewDelegate?.onGetSmsCodeSuccess()

    }

}
