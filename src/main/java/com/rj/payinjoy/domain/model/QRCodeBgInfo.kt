/*
 * Value naming a background and holding its URL string, which Java serialization can write and
 * read.
 */
package com.rj.payinjoy.domain.model

import java.io.Serializable

data class QRCodeBgInfo(
    val bgName: String,
    val bgUrl: String
) : Serializable
