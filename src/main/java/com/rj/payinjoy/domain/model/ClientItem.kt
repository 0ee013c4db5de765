/*
 * Holds one client's record, keeping its status both as a ClientType value and as a separate name
 * string.
 */
package com.rj.payinjoy.domain.model

import com.rj.payinjoy.domain.mudeltype.ClientType

data class ClientItem(
    val id: Long,
    val avatar: String,
    val phoneNumber: String,
    val status: ClientType,
    val statusName: String,
    val registerTime: String,
    val remarkName: String,
)
