// Stand-in for Megvii's liveness screen (com.megvii.livenesslib, not served; a camera): on start it
// "detects" with the result of the Java system property megvii.result (pass by default) and hands it
// to handleResult: on pass a delta and an "image_best" JPEG, else none.
package com.megvii.livenesslib

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import java.io.ByteArrayOutputStream

open class LivenessActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reStart()
    }

    open fun reStart() {
        if (System.getProperty("megvii.result", "pass") == "pass") {
            val image = ByteArrayOutputStream().also {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }.toByteArray()
            handleResult(RESULT_PASS, "liveness-delta-${System.currentTimeMillis()}", mapOf("image_best" to image))
        } else {
            handleResult(RESULT_FAILED, null, null)
        }
    }

    open fun handleResult(resID: Int, delta: String?, images: Map<String, ByteArray>?) {}

    companion object {
        const val RESULT_PASS = 0
        const val RESULT_FAILED = 1
    }
}
