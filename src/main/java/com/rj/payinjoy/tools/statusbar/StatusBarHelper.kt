package com.rj.payinjoy.tools.statusbar

import android.content.Context

/**
 * Heights of the system bars, for padding content that lies under a translucent bar.
 */
object StatusBarHelper {

    fun getStatusBarOffsetPx(context: Context?): Int = systemDimen(context, "status_bar_height")

    fun getNavigationBarOffsetPx(context: Context?): Int = systemDimen(context, "navigation_bar_height")

    private fun systemDimen(context: Context?, name: String): Int {
        context ?: return 0
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
