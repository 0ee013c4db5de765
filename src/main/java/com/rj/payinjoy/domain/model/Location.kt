/*
 * City name with coordinates, Serializable so Java serialization can carry it.
 */
package com.rj.payinjoy.domain.model

import java.io.Serializable

data class Location(
    val cityName: String,
    val latitude: Double,
    val longitude: Double
): Serializable
