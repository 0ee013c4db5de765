/*
 * Serializable face-scan result: a delta string plus the best face image bytes.
 */
package com.rj.payinjoy.model

import java.io.Serializable

class FaceScanResult(
    val delta: String,
    val faceImageBest: ByteArray
) : Serializable
