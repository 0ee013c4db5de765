/*
 * Immutable value grouping a list of QAModel entries under one group name.
 */
package com.rj.payinjoy.domain.model

data class QAModelGroup(
    val groupName: String,
    val qaList: List<QAModel>
)
