/*
 * Immutable value pairing a content string with a picture URL string.
 */
package com.rj.payinjoy.domain.model

data class ShareCopyItem(val content: String, val picUrl: String)
