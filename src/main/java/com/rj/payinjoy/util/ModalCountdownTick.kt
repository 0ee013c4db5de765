/*
 * Tick handler for a modal prompt's countdown: each tick shows the remaining seconds, and the zero
 * tick sets the shared flag and posts the dialog's dismissal through the text view.
 */
package com.rj.payinjoy.util

import android.app.Dialog
import android.widget.TextView
import kotlin.jvm.internal.Ref

/**
 * 模式提示消失倒计时 - onTick
 */
internal class ModalCountdownTick(
        private val isTimeDone: Ref.BooleanRef,
        private val tvTimeCountdown: TextView,
        private val dialog: Dialog
) : (Long) -> Unit {

    override fun invoke(time: Long) {
        if (time == 0L) {
            isTimeDone.element = true
            tvTimeCountdown.post { dialog.dismiss() }
        } else {
            tvTimeCountdown.text = "（${time}s）"
        }
    }

}
