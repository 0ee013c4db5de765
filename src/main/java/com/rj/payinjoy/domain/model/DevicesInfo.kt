/*
 * Nullable device number and bind time, with emptiness checks.
 */
package com.rj.payinjoy.domain.model

data class DevicesInfo(
    val deviceNo: String?,
    val bindTime: String?,
) {
    /**
     * True only when both fields are null or empty strings.
     */
    fun isEmpty(): Boolean {
        return deviceNo.isNullOrEmpty() && bindTime.isNullOrEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
