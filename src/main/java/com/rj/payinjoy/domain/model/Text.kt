/*
 * Serializable contract in which each implementer supplies a read-only showText string.
 */
package com.rj.payinjoy.domain.model

import java.io.Serializable

interface Text: Serializable {
    val showText: String
}
