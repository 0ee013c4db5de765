/*
 * Glide helpers for views. netWork loads a URL with optional error and placeholder drawables, a
 * circle crop and a cache bypass. The avatar and file variants are shortcuts built on the same
 * calls. loadImage hands the downloaded bitmap, or null on failure, to a callback instead of a
 * view.
 */
@file:JvmName("ImageExtensions")

package com.rj.payinjoy.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * circleCrop is added only when isCircle is true.
 */
private fun <T> RequestBuilder<T>.options(error: Int, placeholder: Int, isCircle: Boolean) =
    error(error).placeholder(placeholder).let { if (isCircle) it.circleCrop() else it }

/** Loads a network image; error and placeholder are drawables, 0 for none. */
fun ImageView.netWork(url: String?, error: Int = 0, placeholder: Int = 0, isCircle: Boolean = false, useCache: Boolean = true) {
    Glide.with(this).load(url).options(error, placeholder, isCircle)
        .let { if (useCache) it else it.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) }
        .into(this)
}

/**
 * The error drawable also serves as the placeholder, and the image is always cropped to a circle.
 */
fun ImageView.netWorkAvatar(url: String?, error: Int = 0) = netWork(url, error, error, true)

fun ImageView.fileImage(file: File) {
    Glide.with(this).load(file).into(this)
}

fun ImageView.fileAvatar(file: File) {
    Glide.with(this).load(file).circleCrop().into(this)
}

/** Downloads a bitmap, with rounded corners of radius px when radius > 0; null when it fails. */
fun View.loadImage(url: String?, radius: Int = 0, onLoaded: (Bitmap?) -> Unit) {
    // A radius of 0 or less applies no transform.
    Glide.with(this).asBitmap().load(url).let { if (radius > 0) it.transform(RoundedCorners(radius)) else it }
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)
            // A cleared request does nothing and is not reported to onLoaded.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}
