// Stand-in for uCrop (com.yalantis.ucrop, not served): UCropActivity crops the source image to the
// asked aspect ratio, centred, and writes it as a JPEG to the destination Uri.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Packs the source, destination, ratio and options into extras for UCropActivity, which here reads
 * only the Uris, ratio and toolbar title, unlike uCrop's screen, which applies every option.
 */
class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private val extras = Bundle()

    fun withAspectRatio(x: Float, y: Float) = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withOptions(options: Options) = apply { extras.putAll(options.bundle) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java)
        .putExtras(extras).putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination)

    /** What the crop screen looks like; it takes the toolbar title, the rest is for the real screen. */
    class Options {
        val bundle = Bundle()

        fun setToolbarTitle(title: String) = bundle.putString(EXTRA_TOOLBAR_TITLE, title)
        // Unlike uCrop, nothing here reads these keys, so from this line on the options have no
        // effect.
        fun setAllowedGestures(scale: Int, rotate: Int, all: Int) = bundle.putIntArray("gestures", intArrayOf(scale, rotate, all))
        fun setShowCropGrid(show: Boolean) = bundle.putBoolean("showCropGrid", show)
        fun setCropGridStrokeWidth(width: Int) = bundle.putInt("cropGridStrokeWidth", width)
        fun setCropFrameStrokeWidth(width: Int) = bundle.putInt("cropFrameStrokeWidth", width)
        fun setMaxScaleMultiplier(multiplier: Float) = bundle.putFloat("maxScaleMultiplier", multiplier)
        fun setHideBottomControls(hide: Boolean) = bundle.putBoolean("hideBottomControls", hide)
        fun setShowCropFrame(show: Boolean) = bundle.putBoolean("showCropFrame", show)
        fun setToolbarWidgetColor(color: Int) = bundle.putInt("toolbarWidgetColor", color)
        fun setDimmedLayerColor(color: Int) = bundle.putInt("dimmedLayerColor", color)
        fun setToolbarColor(color: Int) = bundle.putInt("toolbarColor", color)
        fun setStatusBarColor(color: Int) = bundle.putInt("statusBarColor", color)
        fun setCropGridColor(color: Int) = bundle.putInt("cropGridColor", color)
        fun setCropFrameColor(color: Int) = bundle.putInt("cropFrameColor", color)
    }

    companion object {
        internal const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        internal const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        internal const val EXTRA_TOOLBAR_TITLE = "com.yalantis.ucrop.ToolbarTitle"

        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
