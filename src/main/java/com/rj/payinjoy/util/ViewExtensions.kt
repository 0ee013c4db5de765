/*
 * Kotlin extensions that toggle view visibility and convert between dp and px with the system
 * display density.
 */
@file:JvmName("ViewExtensions")

package com.rj.payinjoy.util

import android.content.res.Resources
import android.view.View

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** dp to px with the screen's density. */
val Int.dp2px: Int
    get() = toFloat().dp2px

/**
 * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
 */
val Float.dp2px: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Int.px2dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
