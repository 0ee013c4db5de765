package com.rj.payinjoy.domain.model

/**
 * 版本更新信息。
 *
 * 说明：
 * - [isForce]：是否强制更新。
 * - [updateContent]：更新内容。
 * - [version]：版本号。
 * - [versionDesc]：版本描述。
 * - [updateUrl]：更新地址。
 */
data class UpdateInfo(
    val isForce: Boolean,
    val isUpdated: Boolean,
    val updateContent: String,
    val version: String,
    val versionDesc: String,
    val updateUrl: String
)
