package com.rj.payinjoy.domainimpl

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The view's text, trimmed.
 */
fun TextView.getStringText(): String = text.toString().trim()

/**
 * Masks the middle of a phone number: 13812341234 -> 138****1234.
 */
fun String.encodePhoneNumber(): String = if (length < 11) this else replaceRange(3, length - 4, "****")

/**
 * Epoch milliseconds in [pattern], e.g. "yyyy-MM-dd HH:mm:ss".
 */
fun Long.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

fun View.setMarginTop(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = px
        layoutParams = it
    }
}

fun View.setMarginBottom(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = px
        layoutParams = it
    }
}

/**
 * Puts the drawable at the start of the text; 0 removes it.
 */
fun TextView.setDrawableStart(@DrawableRes res: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
}

/**
 * Puts the drawable at the end of the text; 0 removes it.
 */
fun TextView.setDrawableEnd(@DrawableRes res: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, res, 0)
}

/**
 * Saves the bitmap as a JPEG at [path] and adds it to the gallery; [onResult] gets the path, or
 * null when it could not be written.
 */
fun Bitmap.writeToAlbum(context: Context, path: String, onResult: (String?) -> Unit) {
    val saved = try {
        File(path).outputStream().use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
    } catch (e: Exception) {
        false
    }
    if (saved) MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    onResult(if (saved) path else null)
}
