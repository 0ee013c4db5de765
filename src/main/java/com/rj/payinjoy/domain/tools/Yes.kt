/*
 * Holds the true-branch value; an empty Yes makes no() return its argument.
 */
package com.rj.payinjoy.domain.tools

class Yes<T>(val t: T? = null)
