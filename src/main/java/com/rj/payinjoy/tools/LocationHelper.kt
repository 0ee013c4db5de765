/*
 * Gets the device's city and coordinates for an activity after requesting location permissions
 * through OkPermission. getLocation stores the caller's callback, asks for permissions, then
 * starts Locator or the Baidu LocationClient depending on App.useLocalLocation. Both providers
 * answer through that stored callback, and the Baidu one does so via the inner LocationListener. A
 * successful result is cached in lastLocationCity, which every instance shares, so later calls are
 * answered from the cache.
 */
package com.rj.payinjoy.tools

import androidx.activity.ComponentActivity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.kelin.okpermission.OkPermission
import com.kelin.okpermission.OkPermission.permission_group
import com.rj.payinjoy.App
import com.rj.payinjoy.domain.model.Location
import com.rj.payinjoy.tools.location.Locator

class LocationHelper(private val context: ComponentActivity) {

    private val locationClient: LocationClient by lazy {
        LocationClient(context.applicationContext)
    }

    private val locationListener: LocationListener by lazy {
        LocationListener()
    }

    /**
     * Touching locationClient here forces the lazy client to be built at construction, set to
     * request address data (where the city comes from) and to use GPS.
     */
    init {
        locationClient.apply {
            val option = LocationClientOption()
            option.setIsNeedAddress(true)
            option.openGps = true
            setLocOption(option)
        }
    }

    /**
     * True only when check() reports no missing entries for the location group plus the extra
     * permission string; nothing is asked of the user.
     */
    private fun checkPermissions(): Boolean {
        return OkPermission.with(context)
            .addDefaultPermissions(
                *permission_group.ACCESS_LOCATION, "kelin.permission.GPS"
            )
            .check().size == 0
    }

    /**
     * Same permission set as checkPermissions, but prompts for whatever is missing; a null
     * onResult means the outcome is ignored.
     */
    fun applyPermissions(
        onResult: ((Boolean) -> Unit)? = null
    ) {
        OkPermission.with(context)
            .addDefaultPermissions(
                *permission_group.ACCESS_LOCATION, "kelin.permission.GPS"
            )
            .checkAndApply { granted, _ ->
                onResult?.invoke(granted)
            }
    }


    fun hasPermissions(): Boolean {
        return checkPermissions()
    }

    /**
     * Holds one pending caller: a second getLocation before a result arrives replaces the first
     * callback, so only the later caller is answered.
     */
    private var onLocationCallback: ((Location?, String?) -> Unit)? = null

    fun getLocation(onLocation: (Location?, String?) -> Unit) {
        // A cache hit answers synchronously with a null message and skips permissions and
        // providers.
        lastLocationCity?.let {
            onLocation(it, null)
            return
        }
        onLocationCallback = onLocation
        applyPermissions { granted ->
            if (granted) {
                if (App.useLocalLocation) {
                    Locator.startLocation(context) {
                        // Success needs both isSuccess and a non-blank city; anything else gives
                        // the caller null plus an error message.
                        if (it.isSuccess && !it.city.isNullOrBlank()) {
                            lastLocationCity = Location(
                                it.city,
                                it.latitude,
                                it.longitude
                            )
                            onLocationCallback?.invoke(
                                lastLocationCity,
                                null
                            )
                        } else {
                            onLocationCallback?.invoke(
                                null,
                                "定位失败，请稍后再试"
                            )
                        }

                    }
                } else {
                    locationClient.apply {
                        registerLocationListener(locationListener)
                        start()
                    }
                }
            } else {
                // On denial the caller gets null and a message, and the callback is dropped.
                onLocationCallback?.invoke(null, "请开启定位权限")
                onLocationCallback = null
            }
        }
    }

    inner class LocationListener() : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A fix without a city counts as a failure. After one result the callback is cleared
            // and the client stopped.
            if (location == null || location.city.isNullOrEmpty()) {
                onLocationCallback?.invoke(null, "定位失败")
                onLocationCallback = null
            } else {
                lastLocationCity = Location(
                    location.city,
                    location.latitude,
                    location.longitude
                )
                onLocationCallback?.invoke(lastLocationCity, null)
                onLocationCallback = null
            }
            locationClient.stop()
        }
    }

    companion object {
        /**
         * Process-wide cache, never cleared by this class.
         */
        private var lastLocationCity: Location? = null
    }
}
