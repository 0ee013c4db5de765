/*
 * Holds one member's invitation entry; inviteesCode is typed as ClientType, and every field is
 * non-null.
 */
package com.rj.payinjoy.data.apidata

import com.rj.payinjoy.domain.mudeltype.ClientType

data class UmsMemberInvitationListBean(
    val memberId: Long,
    val avatar: String,
    val phone: String,
    val inviteesCode: ClientType,
    val inviteesLabel: String,
    val registerTime: String,
    val remark: String,
)
