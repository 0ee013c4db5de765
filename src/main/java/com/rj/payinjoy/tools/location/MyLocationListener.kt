package com.rj.payinjoy.tools.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards every fix until the owner reaches ON_DESTROY. After that the callback is cleared and
 * the listener leaves the location manager.
 */
internal class MyLocationListener(private val context: Context, owner: LifecycleOwner, var onLocation: ((LocationResult) -> Unit)?) : LocationListener, LifecycleEventObserver {
    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onLocationChanged(location: Location) {
        onLocation?.invoke(LocationResult(context, LocationResult.CODE_SUCCESS, "定位成功", location))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onLocation = null
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        }
    }
}
