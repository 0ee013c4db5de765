/*
 * Handles one merchant base-info review result for the fragment it holds. A pending result starts
 * another check on that fragment, and the fragment's checkResultCount, which persists between
 * calls, caps how long this repeats. A failure either reopens the edit page or returns the remark
 * to the calling activity. A success opens the data-upload page, and its result is reported back
 * through SetResultDataAction.
 */
package com.rj.payinjoy.ui.auth

import com.kelin.okpermission.OkActivityResult
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.MerBaseInfoResult
import com.rj.payinjoy.domain.model.NetInAuthResult

internal class BaseInfoResultAction(val fragment: AuthResultFragment) : (NetInAuthResult) -> Unit {
    override fun invoke(data: NetInAuthResult) {
        when (data.result) {
            MerBaseInfoResult.BEING_PROCESSED -> {
                // Keep polling while the review is pending, up to 12 checks.
                fragment.checkResultCount++
                if (fragment.checkResultCount < 12) {
                    fragment.startCheckBaseInfoResult()
                }
            }
            MerBaseInfoResult.FAILED -> {
                // Only a fragment in the waiting-for-edit state goes back to editing. Its activity
                // is finished after the jump, so it does not stay under the edit page.
                if (fragment.result == AuthResult.BASE_INFO_WAITING_BACK_EDIT) {
                    Navigator.jumpToNetInAuthInfoEditPage(
                        fragment.requireActivity(),
                        data.hasLicense == 1
                    )
                    fragment.finishActivity()
                } else {
                    OkActivityResult.setResultData(fragment.requireActivity(), data.remark)
                }
            }
            MerBaseInfoResult.SUCCESS -> {
                Navigator.jumpToNetInAuthDataUploadPage(
                    fragment.requireActivity(),
                    onResult = SetResultDataAction(this)
                )
            }
            else -> {
            }
        }
    }
}
