/*
 * Holds an atomic error count and last timestamp, with fixed count and period limits.
 */
package com.rj.payinjoy.domain.croe.exception

import java.util.concurrent.atomic.AtomicInteger

class ErrorWrapper {
    companion object {
        const val MAX_ERROR_COUNT = 8
        const val MAX_ERROR_PERIOD = 120 * 1000
    }

    var count = AtomicInteger(0)
    var lastTime = 0L

}
