package com.rj.payinjoy.core.proxy

/**
 * Something that can be detached from its owner: its results are no longer delivered.
 */
interface UnBounder {
    fun unbind()
}
