/*
 * Holds the false-branch value used by Boolean.no and Not.yes.
 */
package com.rj.payinjoy.domain.tools

class Not<T>(val t: T? = null)
