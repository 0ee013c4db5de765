/*
 * Holds a help entry's id, name and description, with the same three string fields as HelpType.
 */
package com.rj.payinjoy.data.apidata

data class HotHelp(
    val typeDesc: String,
    val typeId: String,
    val typeName: String
)
