/*
 * Wraps a nullable picture URL and confirmation flag, with getters giving non-null defaults.
 */
package com.rj.payinjoy.domain.model

data class NetInAuthPicture(
    val url: String?,
    val isConfirmed: Boolean?
) {
    /**
     * A whitespace-only url still counts as not empty.
     */
    val isNotEmpty
        get() : Boolean {
            return (url != null && url.isNotEmpty())
        }
    val urlNoNull
        get() : String {
            return url ?: ""
        }
    val isConfirmedNoNull
        get() : Boolean {
            return isConfirmed ?: false
        }
}
