package com.rj.payinjoy.util

import android.content.Context

object DeviceUtil {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The screen height, or the given part of it. */
    fun getScreenHeight(context: Context, percent: Double = 1.0): Int =
        (context.resources.displayMetrics.heightPixels * percent).toInt()
}
