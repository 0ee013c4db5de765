/*
 * Describes one share background image by name and URL, with an optional description.
 */
package com.rj.payinjoy.data.apidata

data class QRCodeShareBgBean(
    val backGroundName: String,//背景名称
    val backGroundUrl: String,//背景图地址
    val backGroundDesc: String?  //可空
)
