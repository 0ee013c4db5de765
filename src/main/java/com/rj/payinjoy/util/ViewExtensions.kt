@file:JvmName("ViewExtensions")

package com.rj.payinjoy.util

import android.content.res.Resources
import android.view.View

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@JvmName("setVisibleOrInvisibleOf")
fun setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)

/** dp to px with the screen's density. */
val Int.dp2px: Int
    @JvmName("intDp2px") get() = toFloat().dp2px

val Float.dp2px: Int
    @JvmName("floatDp2px") get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun getDp2px(dp: Int): Int = dp.dp2px

fun Int.getPx2dp(): Int = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
