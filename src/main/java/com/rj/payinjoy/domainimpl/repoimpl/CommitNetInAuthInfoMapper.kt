/*
 * RxJava mapper that unwraps the commit response to the same NetInAuthResult payload type as the
 * base-info check, or null without data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.NetInAuthResult

import io.reactivex.functions.Function

internal object CommitNetInAuthInfoMapper: Function<HttpResult<NetInAuthResult>, NetInAuthResult?> {
    override fun apply(it: HttpResult<NetInAuthResult>): NetInAuthResult? {
        return it.data
    }
}
