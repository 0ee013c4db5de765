// Stand-in for the OkPermission library (com.kelin.okpermission, not served): checks and requests
// runtime permissions through the Android permission APIs; "kelin.permission.GPS" is granted when
// the GPS provider is on.
package com.kelin.okpermission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class OkPermission private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()
    private var missingPermissionInterceptor: ((Renewable) -> Unit)? = null

    fun addDefaultPermissions(vararg permissions: String) = apply { this.permissions.addAll(permissions) }

    /**
     * When permissions stay denied, asks the interceptor: continueWorking(true) opens the app's
     * settings and checks again on return, false gives up.
     */
    fun interceptMissingPermissionDialog(interceptor: (Renewable) -> Unit) = apply { missingPermissionInterceptor = interceptor }

    /** The permissions not granted yet. */
    fun check(): Array<String> = permissions.filterNot { isGranted(it) }.toTypedArray()

    /**
     * Requests what is missing (the GPS switch through the location settings) and tells onResult
     * whether all is granted, with what is still missing.
     */
    fun checkAndApply(onResult: (granted: Boolean, permissions: Array<out String>) -> Unit) {
        val finish = { val missing = check(); onResult(missing.isEmpty(), missing) }
        val missing = check()
        val activity = findActivity(context)
        if (missing.isEmpty() || activity == null) return finish()
        val afterRequest = {
            val denied = check()
            when {
                denied.isEmpty() -> finish()
                denied.all { it == GPS } -> openSettings(activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), finish)
                else -> missingPermissionInterceptor?.invoke(Renewable { goOn ->
                    if (goOn) openSettings(activity, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)), finish) else finish()
                }) ?: finish()
            }
        }
        val runtime = missing.filter { it != GPS }
        if (runtime.isEmpty()) afterRequest()
        else OkActivityResult.launch(activity, ActivityResultContracts.RequestMultiplePermissions(), runtime.toTypedArray()) { afterRequest() }
    }

    private fun openSettings(activity: Activity, intent: Intent, onBack: () -> Unit) =
        OkActivityResult.startActivity(activity, intent) { _: Int -> onBack() }

    private fun isGranted(permission: String) = if (permission == GPS) {
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
    } else ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private tailrec fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /** Handed to the missing-permission interceptor: whether to go on to the settings. */
    fun interface Renewable {
        fun continueWorking(goOn: Boolean)
    }

    @Suppress("ClassName")
    object permission_group {
        val ACCESS_LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val EXTERNAL_STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    companion object {
        private const val GPS = "kelin.permission.GPS"

        fun with(context: Context) = OkPermission(context)
    }
}
