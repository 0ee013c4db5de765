/*
 * Turns an optional date label into a yyyy-MM-dd range for an income bill query. The private
 * calendar getter parses the label into the start of its period. beginTime formats that start, and
 * endTime moves it to the end of the labelled month or year. Each read of calendar builds a new
 * Calendar, so endTime's changes never reach beginTime.
 */
package com.rj.payinjoy.domain.argument

import java.text.SimpleDateFormat
import java.util.Calendar

data class MyIncomeBillListReq(
    val date: String?
) {
    val beginTime: String
        get() {
            val sf = SimpleDateFormat("yyyy-MM-dd")
            return sf.format(calendar.time)
        }
    val endTime: String
        get() {
            val calendar = calendar
            date?.let {
                // A day label gives a one-day range.
                if (it.contains("日")) {

                } else if (it.contains("月")) {
                    // Parsing a month label yields day 1; getActualMaximum then gives, e.g., 28
                    // for February in a non-leap year.
                    val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    calendar.set(Calendar.DAY_OF_MONTH, lastDay)
                } else if (it.contains("年")) {
                    calendar.set(Calendar.MONTH, Calendar.DECEMBER)
                    calendar.set(Calendar.DATE, 31)
                }
            }

            val sf = SimpleDateFormat("yyyy-MM-dd")
            return sf.format(calendar.time)
        }

    private val calendar: Calendar
        get() {
            var sf: SimpleDateFormat? = null
            date?.let {
                // The day marker is checked first, then month, then year.
                sf = when {
                    it.contains("日") -> {
                        SimpleDateFormat("yyyy年MM月dd日")
                    }
                    it.contains("月") -> {
                        SimpleDateFormat("yyyy年MM月")
                    }
                    it.contains("年") -> {
                        SimpleDateFormat("yyyy年")
                    }
                    else -> {
                        null
                    }
                }
                sf?.let {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = it.parse(date)
                    return calendar
                }
            }
            return Calendar.getInstance()
        }
}
