/*
 * Maps any Throwable to false, whatever its type or message.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import io.reactivex.functions.Function

private object NotificationOpenStateErrorMapper : Function<Throwable, Boolean> {
    override fun apply(it: Throwable): Boolean {
        return false
    }

}
