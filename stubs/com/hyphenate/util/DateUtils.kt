// Stand-in for the Hyphenate IM SDK (com.hyphenate.util): message times as the lists show them.
package com.hyphenate.util

import android.text.format.DateUtils as AndroidDateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** "HH:mm" for today, "yyyy-MM-dd HH:mm" before. */
    @JvmStatic
    fun getTimestampString(date: Date): String =
        SimpleDateFormat(if (AndroidDateUtils.isToday(date.time)) "HH:mm" else "yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
}
