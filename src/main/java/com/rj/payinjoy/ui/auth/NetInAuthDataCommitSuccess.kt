/*
 * Reacts to a committed net-in auth by opening the auth result page with the returned AuthResult,
 * then setting result data on the fragment's host activity through OkActivityResult.
 */
package com.rj.payinjoy.ui.auth

import com.kelin.okpermission.OkActivityResult
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.model.AuthResult

internal class NetInAuthDataCommitSuccess(private val fragment: NetInAuthDataUploadFragment)
    : Function2<List<String>, AuthResult, Unit> {
    override fun invoke(id: List<String>, data: AuthResult) {
        // requireActivity throws if the fragment is detached.
        Navigator.jumpToAuthResultPage(fragment.requireActivity(), data)
        OkActivityResult.setResultData(fragment.requireActivity())
    }
}
