/*
 * Shows each countdown value on the code button.
 */
package com.rj.payinjoy.util

import android.widget.TextView

internal class OnTimerTick(private val codeGetter: TextView) : (Long) -> Unit {
    override fun invoke(time: Long) {
        if (time == 0L) {
            codeGetter.text = "重新获取"
        } else {
            codeGetter.text = "${time}秒"
        }
        // For example, 5 shows "5秒" with the button disabled, while 0 shows the retry text and
        // re-enables the button.
        codeGetter.isEnabled = time == 0L
    }
}
