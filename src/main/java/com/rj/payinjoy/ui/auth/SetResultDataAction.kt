/*
 * Ignores the code it receives and sets an empty result string on the fragment's activity through
 * OkActivityResult.
 */
package com.rj.payinjoy.ui.auth

import com.kelin.okpermission.OkActivityResult

internal class SetResultDataAction(private val handler: BaseInfoResultAction) :
    (Int) -> Unit {
    override fun invoke(code: Int) {
        OkActivityResult.setResultData(handler.fragment.requireActivity(), "")
    }
}
