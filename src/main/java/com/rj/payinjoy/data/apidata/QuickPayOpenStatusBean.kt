/*
 * Holds the quick pay switch state as a plain integer.
 */
package com.rj.payinjoy.data.apidata

data class QuickPayOpenStatusBean(
    val quickPaySwitch: Int
)
