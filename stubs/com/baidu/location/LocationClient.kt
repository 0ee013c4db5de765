// Stand-in for the Baidu location SDK (com.baidu.location, not served; a device): the fix comes from
// the Java system properties baidu.location.city, baidu.location.latitude and baidu.location.longitude.
package com.baidu.location

import android.content.Context
import android.os.Handler
import android.os.Looper

class LocationClient(context: Context) {
    private var option = LocationClientOption()
    private val listeners = mutableListOf<BDAbstractLocationListener>()

    fun setLocOption(option: LocationClientOption) {
        this.option = option
    }

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        if (listener !in listeners) listeners += listener
    }

    /** Delivers one fix on the main thread; without address (setIsNeedAddress) it has no city. */
    fun start() {
        val location = BDLocation(
            if (option.isNeedAddress) System.getProperty("baidu.location.city") else null,
            System.getProperty("baidu.location.latitude")?.toDoubleOrNull() ?: 0.0,
            System.getProperty("baidu.location.longitude")?.toDoubleOrNull() ?: 0.0
        )
        Handler(Looper.getMainLooper()).post { listeners.toList().forEach { it.onReceiveLocation(location) } }
    }

    /** Each start delivers one fix, so there is nothing to stop. */
    fun stop() {}
}

class LocationClientOption {
    @JvmField
    var openGps = false
    var isNeedAddress = false
        private set

    fun setIsNeedAddress(needAddress: Boolean) {
        isNeedAddress = needAddress
    }
}

abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation?)
}

class BDLocation(val city: String?, val latitude: Double, val longitude: Double)
