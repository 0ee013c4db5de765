/*
 * Only the two template names and deviceNo may be null; the five counts and deviceBindType are
 * non-null Ints.
 */
package com.rj.payinjoy.domain.model

data class StoreDto(
    val allotNum: Int,
    val deviceBindType: Int,
    val deviceTemplateName: String?,
    val deviceNo: String?,
    val directBindNum: Int,
    val surplusNum: Int,
    val templateName: String?,
    val totalNum: Int
)
