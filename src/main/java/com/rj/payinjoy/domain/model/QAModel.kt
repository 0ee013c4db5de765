/*
 * Immutable value naming one entry by type id, with its name and description strings.
 */
package com.rj.payinjoy.domain.model

data class QAModel(
    val typeId: String,
    val typeName: String,
    val typeDesc: String
)
