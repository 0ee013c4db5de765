/*
 * One device record: number, template name and creation time, all held as strings.
 */
package com.rj.payinjoy.domain.model

data class NotBindDevicesCodeItem(
    val deviceNo: String,
    val templateName: String,
    val createTime: String
)
