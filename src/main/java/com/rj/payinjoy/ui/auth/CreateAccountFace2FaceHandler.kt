/*
 * Handles a successful face-to-face account creation by showing the returned text as a short toast
 * and then navigating to the main screen.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.argument.CreateAccountFace2FaceReq
import com.rj.payinjoy.util.ToastUtil

internal class CreateAccountFace2FaceHandler(private val callback: CreateAccountFace2FaceFragment.CreateAccountFace2FaceDelegateCallback)
    :(CreateAccountFace2FaceReq,String) -> Unit{

    override fun invoke(req: CreateAccountFace2FaceReq, data: String) {
        ToastUtil.showShortToast(data)
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs.
        Navigator.jumpToMain(callback.fragment.requireContext(),1)
    }

}
