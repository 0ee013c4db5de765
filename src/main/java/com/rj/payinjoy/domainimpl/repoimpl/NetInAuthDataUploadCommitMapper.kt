/*
 * Reduces an upload-commit response to just its auditStatus. The safe call means that if the
 * response has no data, the result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.NetInAuthDataUploadCommitResult

import io.reactivex.functions.Function

internal object NetInAuthDataUploadCommitMapper : Function<HttpResult<NetInAuthDataUploadCommitResult>, AuthResult?> {
  override fun apply(it: HttpResult<NetInAuthDataUploadCommitResult>): AuthResult? {
    return it.data?.auditStatus
  }
}
