/*
 * Implements press-twice-to-exit: the first press shows a hint toast and records the time, and a
 * second press within 1000 ms exits.
 */
package com.rj.payinjoy.tools

import com.rj.payinjoy.util.ToastUtil

class FinishHelper private constructor() {
    private var lastPressAt = 0L

    companion object {
        fun createInstance(): FinishHelper {
            return FinishHelper()
        }
    }

    fun canFinish(): Boolean {
        val time = System.currentTimeMillis()
        // For example, a press at 5000 then one at 5800 returns true, while a press at 6200
        // returns false and restarts the window.
        if (time - lastPressAt <= 1000) {
            ToastUtil.cancel()
            return true
        } else {
            ToastUtil.showShortToast("再按一次退出程序")
            lastPressAt = time
        }
        return false
    }
}
