package com.rj.payinjoy.data.core

/**
 * One page of a paged response; a missing list reads as empty.
 */
class PageableResult<T> {
    val list: List<T> = emptyList()
}
