/*
 * Generic read-only cache whose get returns a D or null.
 */
package com.rj.payinjoy.domain.cache

interface Cache<D> {

    fun get() :D?
}
