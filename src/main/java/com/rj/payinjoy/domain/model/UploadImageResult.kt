/*
 * Immutable result of an image upload: an integer file type and path.
 */
package com.rj.payinjoy.domain.model

data class UploadImageResult(
    val fileType: Int,      // 文件类型
    val filePath: String    // 文件路径
)
