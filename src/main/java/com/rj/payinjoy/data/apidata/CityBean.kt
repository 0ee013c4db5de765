/*
 * Holds a city's display name together with its code.
 */
package com.rj.payinjoy.data.apidata

data class CityBean(
    val name: String,
    val code: String
)
