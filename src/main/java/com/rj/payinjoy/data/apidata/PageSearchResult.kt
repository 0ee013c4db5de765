/*
 * Carries one page of any type D plus a flag saying whether the search came back empty.
 */
package com.rj.payinjoy.data.apidata

data class PageSearchResult<D>(
    val isEmpty: Boolean,
    val page: D
)
