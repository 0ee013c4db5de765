/*
 * Unwraps the user level payload from the HttpResult unchanged. If the payload is missing, the
 * result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.UserLevelResp

import io.reactivex.functions.Function

internal object UserLevelMapper : Function<HttpResult<UserLevelResp>, UserLevelResp?> {
  override fun apply(it: HttpResult<UserLevelResp>): UserLevelResp? {
    return it.data
  }
}
