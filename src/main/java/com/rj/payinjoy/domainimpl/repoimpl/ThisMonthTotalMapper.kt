/*
 * Unwraps the TreadTotalBean totals payload from the response unchanged. If the body is missing,
 * the result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.TreadTotalBean
import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object ThisMonthTotalMapper : Function<HttpResult<TreadTotalBean>, TreadTotalBean?> {
  override fun apply(it: HttpResult<TreadTotalBean>): TreadTotalBean? {
    return it.data
  }
}
