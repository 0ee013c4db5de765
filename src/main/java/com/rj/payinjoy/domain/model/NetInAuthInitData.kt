/*
 * Carries two area Dict lists; category and type lists are assigned afterwards.
 */
package com.rj.payinjoy.domain.model

data class NetInAuthInitData(
    val runningArea: List<Dict>,
    val bankArea: List<Dict>
) {
    var runningCategory: List<Dict> = ArrayList()
    var runningTypes: List<Dict> = ArrayList()
}
