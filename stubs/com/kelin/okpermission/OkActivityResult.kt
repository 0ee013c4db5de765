// Stand-in for the OkPermission library's activity results (com.kelin.okpermission, not served):
// starts activities through the activity's ActivityResultRegistry and hands their results back.
package com.kelin.okpermission

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import java.io.Serializable

object OkActivityResult {
    private const val KEY_RESULT_DATA = "com.kelin.okpermission.RESULT_DATA"
    private var requests = 0

    /** Starts the activity and hands its result code to onResult. */
    fun startActivity(activity: Activity, intent: Intent, onResult: (resultCode: Int) -> Unit) =
        launch(activity, ActivityResultContracts.StartActivityForResult(), intent) { onResult(it.resultCode) }

    /**
     * Starts the activity and hands on its result code and data: what it gave to setResultData,
     * or else its result intent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D> startActivity(activity: Activity, intent: Intent, onResult: (resultCode: Int, data: D?) -> Unit) =
        launch(activity, ActivityResultContracts.StartActivityForResult(), intent) {
            val data = it.data
            onResult(it.resultCode, (if (data?.hasExtra(KEY_RESULT_DATA) == true) data.getSerializableExtra(KEY_RESULT_DATA) else data) as D?)
        }

    internal fun <I, O> launch(activity: Activity, contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
        var launcher: ActivityResultLauncher<I>? = null
        launcher = (activity as ComponentActivity).activityResultRegistry.register("OkActivityResult#${requests++}", contract) {
            launcher?.unregister()
            onResult(it)
        }
        launcher.launch(input)
    }

    /** Finishes the activity with RESULT_OK. */
    fun setResultData(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /** Finishes the activity with RESULT_OK and data, which its starter's onResult receives. */
    fun setResultData(activity: Activity, data: Serializable) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(KEY_RESULT_DATA, data))
        activity.finish()
    }
}
