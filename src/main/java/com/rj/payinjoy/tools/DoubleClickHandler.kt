/*
 * Remembers the last click time for each id and reports whether a new click comes too soon after
 * the previous one.
 */
package com.rj.payinjoy.tools

import android.util.SparseArray

/**
 * 避免重复点击
 */
class DoubleClickHandler(private val timeSpace: Long = 500) {
    private val clickPool = SparseArray<Long>()

    fun isDoubleClick(id: Int, duration: Long? = timeSpace): Boolean {
        val last = clickPool[id]
        val now = System.currentTimeMillis()
        val time = duration ?: timeSpace
        //不应该多次调用时间戳 时间不一致
        val check = !(last == null || now - last > time)
        clickPool.put(id, now)
        return check
    }

}
