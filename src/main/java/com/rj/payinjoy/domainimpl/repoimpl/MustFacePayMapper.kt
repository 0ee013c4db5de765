/*
 * Returns true only when quickPaySwitch equals 0. A null body or a null switch compares unequal to
 * 0, so either one yields false.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.QuickPayOpenStatusBean
import com.rj.payinjoy.data.core.HttpResult

import io.reactivex.functions.Function

internal object MustFacePayMapper : Function<HttpResult<QuickPayOpenStatusBean?>, Boolean> {
    override fun apply(it: HttpResult<QuickPayOpenStatusBean?>): Boolean {
        return it.data?.quickPaySwitch == 0
    }
}
