/*
 * Forwards whether the countdown flag was set to the optional callback, so automatic dismissal can
 * be told from a tap; text is not read.
 */
package com.rj.payinjoy.util

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * 模式提示事件监听 - OnDismiss（自动消失　与　点击消失）
 */
internal class ModalToastDismissListener(
        private val isTimeDone: Ref.BooleanRef,
        private val text:String,
        private val onDismiss: ((isCountdownComplete:Boolean) -> Unit)?
):DialogInterface.OnDismissListener{

    override fun onDismiss(dialog: DialogInterface?) {
        onDismiss?.invoke(isTimeDone.element)
    }

}
