/*
 * Maps an error to its message, which may be null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import io.reactivex.functions.Function

private object UpdateBankCardErrorMapper : Function<Throwable, String?> {
    override fun apply(t: Throwable): String? {
        return t.message
    }
}
