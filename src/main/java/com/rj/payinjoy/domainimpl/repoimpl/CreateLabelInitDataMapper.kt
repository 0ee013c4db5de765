/*
 * Pulls the payload out of an HTTP result with no conversion, since it is already the domain type,
 * so the caller gets null whenever the result carries no data.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.CreateLabelInitData
import io.reactivex.functions.Function

internal object CreateLabelInitDataMapper : Function<HttpResult<CreateLabelInitData>, CreateLabelInitData?> {
    override fun apply(it: HttpResult<CreateLabelInitData>): CreateLabelInitData? {
        return it.data
    }

}
