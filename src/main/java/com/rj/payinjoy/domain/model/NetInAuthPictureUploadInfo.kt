/*
 * Holds one upload item: a numeric file type and a nullable file-content string.
 */
package com.rj.payinjoy.domain.model

data class NetInAuthPictureUploadInfo(
    val fileType: Int,
    val fileBase64: String?
)
