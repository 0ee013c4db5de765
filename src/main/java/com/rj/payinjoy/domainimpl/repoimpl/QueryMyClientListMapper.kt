/*
 * Converts the invitation-total payload into a MyClientListResp through mapToMyClientListResp, or
 * yields null when the payload is missing.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.UmsMemberInvitationTotalBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.MyClientListResp
import com.rj.payinjoy.domainimpl.mapToMyClientListResp

import io.reactivex.functions.Function

private object QueryMyClientListMapper: Function<HttpResult<UmsMemberInvitationTotalBean>,MyClientListResp?> {
    override fun apply(httpResult: HttpResult<UmsMemberInvitationTotalBean>): MyClientListResp? {
        val totalBean = httpResult.data
        // Only the payload is used; the envelope's message is not passed on.
        if(totalBean != null) {
            return totalBean.mapToMyClientListResp()
        }else{
            return null
        }
    }
}
