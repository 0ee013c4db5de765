/*
 * Face verification kinds, each mapped to a string type code.
 */
package com.rj.payinjoy.domain.mudeltype

/**
 *人脸认证类型
 */
enum class FaceType(val type: String) {
    MEG_LIVE("1"),
    STILL("2")
}
