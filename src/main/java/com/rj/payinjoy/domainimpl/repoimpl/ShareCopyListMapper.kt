/*
 * Returns the share copy items from the response exactly as received. If the response has no data,
 * the result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.ShareCopyItem

import io.reactivex.functions.Function

internal object ShareCopyListMapper : Function<HttpResult<List<ShareCopyItem>>, List<ShareCopyItem>?> {
  override fun apply(it: HttpResult<List<ShareCopyItem>>): List<ShareCopyItem>? {
    return it.data
  }
}
