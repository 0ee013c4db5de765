/*
 * Receives the Boolean answer for a request and shows or hides the image-code field on the
 * fragment's view delegate; nothing happens while that delegate is null.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.domain.argument.AuthCodeReq

internal class CheckHasNeedImageCodeHandler(private val callback:CreateAccountFace2FaceFragment.CreateAccountFace2FaceDelegateCallback)
    :(AuthCodeReq,Boolean) -> Unit{

    override fun invoke(req: AuthCodeReq, data: Boolean) {
        callback.fragment.viewDelegate?.setImageCodeVisibility(data)
    }

}
