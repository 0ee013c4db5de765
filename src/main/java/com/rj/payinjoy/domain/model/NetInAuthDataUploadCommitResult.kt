/*
 * Holds the audit description and audit status returned after committing uploaded data.
 */
package com.rj.payinjoy.domain.model

/**
 * The internal constructor allows construction only from within this module.
 */
data class NetInAuthDataUploadCommitResult internal constructor(
    /**
     * 审核描述
     */
    val auditDesc: String,
    /**
     * 审核状态
     */
    val auditStatus: AuthResult,

)
