/*
 * Derives yyyy-MM-dd begin and end strings for a performance detail query of the given type from
 * an optional date label. Both getters start from calendar, which parses the label again on each
 * read with the pattern for its most specific marker. endTime then pushes that start to the
 * month's last day or to December 31.
 */
package com.rj.payinjoy.domain.argument

import java.text.SimpleDateFormat
import java.util.Calendar

data class PerformanceDetailReq(
    val type: Int,
    val date: String? = null  //日期 不传：今天的

) {

    val beginTime: String
        get() {
            val sf = SimpleDateFormat("yyyy-MM-dd")
            return sf.format(calendar.time)
        }
    private val calendar: Calendar
        get() {
            var sf: SimpleDateFormat? = null
            date?.let {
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
                    // A label that has a marker but doesn't fit its pattern makes parse throw
                    // ParseException out of both beginTime and endTime.
                    calendar.time = it.parse(date)
                    return calendar
                }
            }
            // Reached when date is null or has no marker, so both ends are today.
            return Calendar.getInstance()
        }

    val endTime: String
        get() {
            val calendar = calendar
            date?.let {
                if (it.contains("日")) {

                } else if (it.contains("月")) {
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
}
