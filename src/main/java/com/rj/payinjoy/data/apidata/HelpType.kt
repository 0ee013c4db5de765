/*
 * Holds a help category's id, name and description as three non-null strings.
 */
package com.rj.payinjoy.data.apidata

data class HelpType(
    val typeDesc: String,
    val typeId: String,
    val typeName: String
)
