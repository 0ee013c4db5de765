/*
 * Immutable value holding one message entry's display fields and unread flag.
 */
package com.rj.payinjoy.domain.model

data class MessageItem(
    val id: Long,
    val avatar: String,
    val title: String,
    val content: String,
    val time: String,
    val hasUnread: Boolean
)
