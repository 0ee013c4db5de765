package com.rj.payinjoy.tools.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location

import java.util.Locale

/**
 * Geocoding runs once when the result is built; a null location, no geocoder match or a geocoder
 * failure leaves address null, and every field below it null too.
 */
data class LocationResult(private val context: Context, val code: Int, val message: String, val location: Location? = null) {
    val isSuccess = code == CODE_SUCCESS
    val latitude = location?.latitude ?: 0.0
    val longitude = location?.longitude ?: 0.0

    val address: Address? = location?.let { runCatching { Geocoder(context, Locale.getDefault()).getFromLocation(it.latitude, it.longitude, 1)?.firstOrNull() }.getOrNull() }
    val country = address?.countryName
    val countryCode = address?.countryCode
    val province = address?.adminArea
    /**
     * Falls back to subAdminArea when locality is missing.
     */
    val city = address?.let { it.locality ?: it.subAdminArea }
    val county = address?.subLocality
    val street = address?.thoroughfare
    val houseNumber = address?.subThoroughfare

    fun getDetailAddress(separator: CharSequence = "") = StringBuilder().apply {
        // City is skipped when it equals province, e.g. where adminArea and locality share one
        // name; null parts are dropped, and the fixed suffix is appended even when every part is
        // null.
        append(arrayOf(province, if (city == province) null else city, county, street, houseNumber).filterNotNull().joinToString(separator))
        append("附近")
    }.toString()

    companion object {
        const val CODE_SUCCESS = 200
        const val CODE_ERROR = 400
    }
}
