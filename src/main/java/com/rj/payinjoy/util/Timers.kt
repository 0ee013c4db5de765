package com.rj.payinjoy.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Second countdowns on the main thread. A countdown started again under the same key (such as the
 * phone number an SMS code went to) goes on from where it is; an empty key always starts afresh.
 */
object Timers {

    private val endTimes = HashMap<String, Long>()

    /** Calls onTick with the seconds left, from seconds down to 0. */
    fun startTimer(key: String, seconds: Int = 60, onTick: (Long) -> Unit): Disposable {
        val now = System.currentTimeMillis()
        val running = endTimes[key]?.takeIf { key.isNotEmpty() && it > now }
        val remain = running?.let { (it - now + 999) / 1000 } ?: seconds.toLong()
        if (running == null && key.isNotEmpty()) endTimes[key] = now + seconds * 1000L
        return Observable.intervalRange(0, remain + 1, 0, 1, TimeUnit.SECONDS)
            .map { remain - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onTick)
    }
}
