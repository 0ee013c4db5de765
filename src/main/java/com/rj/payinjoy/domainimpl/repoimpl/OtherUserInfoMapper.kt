/*
 * Converts a user-info bean from an HTTP result into the domain UserInfoResp through
 * mapToUserInfoResp.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.UserInfoBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.UserInfoResp
import com.rj.payinjoy.domainimpl.mapToUserInfoResp
import io.reactivex.functions.Function

internal object OtherUserInfoMapper : Function<HttpResult<UserInfoBean>, UserInfoResp?> {
    override fun apply(it: HttpResult<UserInfoBean>): UserInfoResp? {
        // The safe call skips the conversion and returns null when the payload is missing.
        return it.data?.mapToUserInfoResp()
    }
}
