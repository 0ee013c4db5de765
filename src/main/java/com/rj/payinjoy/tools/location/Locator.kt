/*
 * Picks an enabled location provider, preferring network over GPS, and checks permission. It then
 * reports one of three things through the callback: an error result, the cached last-known fix, or
 * later fixes from a listener tied to the caller's lifecycle. Both public entry points resolve a
 * context and lifecycle owner and share one private routine.
 */
package com.rj.payinjoy.tools.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

object Locator {
    fun startLocation(caller: ComponentActivity, onLocation: (LocationResult) -> Unit) = startLocation(caller, caller, onLocation)
    /**
     * Uses the fragment's view lifecycle, so this must be called while its view exists; otherwise
     * viewLifecycleOwner throws.
     */
    fun startLocation(caller: Fragment, onLocation: (LocationResult) -> Unit) = startLocation(caller.requireContext(), caller.viewLifecycleOwner, onLocation)

    private fun startLocation(context: Context, owner: LifecycleOwner, onLocation: (LocationResult) -> Unit) {
        val manager =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.getSystemService(LocationManager::class.java)
                else context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Only enabled providers are listed; if neither network nor GPS is among them, the
        // callback gets the unavailable error.
        val providers = manager.getProviders(true)
        (if (providers.contains(LocationManager.NETWORK_PROVIDER)) LocationManager.NETWORK_PROVIDER
            else if (providers.contains(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER
            else null)?.let {
                if (hasPermission(context)) {
                    // A cached fix is reported once with no updates requested. Without one,
                    // updates come at most every 3000 ms or 1 m until the owner is destroyed.
                    manager.getLastKnownLocation(it)?.let {
                        onLocation.invoke(LocationResult(context.applicationContext, LocationResult.CODE_SUCCESS, "定位成功", it))
                    } ?: manager.requestLocationUpdates(it, 3000L, 1F, MyLocationListener(context.applicationContext, owner, onLocation))
                } else onLocation.invoke(LocationResult(context.applicationContext, LocationResult.CODE_ERROR, "缺少定位权限"))
            } ?: onLocation.invoke(LocationResult(context.applicationContext, LocationResult.CODE_ERROR, "定位功能不可用"))
    }

    /**
     * Either a fine or a coarse grant is enough.
     */
    private fun hasPermission(context: Context) =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
