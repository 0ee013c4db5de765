/*
 * Passes through the Boolean payload of an HttpResult unchanged. If the body is missing, the
 * result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object NetInAuthOvertimeMapper : Function<HttpResult<Boolean>, Boolean?> {
  override fun apply(it: HttpResult<Boolean>): Boolean? {
    return it.data
  }
}
