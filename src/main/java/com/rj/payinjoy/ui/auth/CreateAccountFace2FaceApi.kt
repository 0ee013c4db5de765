/*
 * Wraps the logic API's face-to-face account creation call as a function object that turns a
 * CreateAccountFace2FaceReq into an Observable of String.
 */
package com.rj.payinjoy.ui.auth

import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.argument.CreateAccountFace2FaceReq

import io.reactivex.Observable

internal object CreateAccountFace2FaceApi : (CreateAccountFace2FaceReq) -> Observable<String> {

    override fun invoke(req: CreateAccountFace2FaceReq): Observable<String> {

        return API.LOGIC.createAccountFace2Face(req)

    }

}
