// Stand-in for uCrop's crop screen (com.yalantis.ucrop, not served): crops without gestures, to the
// largest centred area of the asked ratio, and returns the output Uri (none when the image can't be read).
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(UCrop.EXTRA_TOOLBAR_TITLE)
        val output: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
            ?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        if (source == null || output == null) {
            setResult(RESULT_ERROR, Intent())
        } else {
            val ratio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f) / intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1f)
            var width = source.width
            var height = source.height
            if (ratio > 0f) {
                if (width > height * ratio) width = (height * ratio).toInt() else height = (width / ratio).toInt()
            }
            val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
            contentResolver.openOutputStream(output)!!.use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        }
        finish()
    }

    companion object {
        const val RESULT_ERROR = 96
    }
}
