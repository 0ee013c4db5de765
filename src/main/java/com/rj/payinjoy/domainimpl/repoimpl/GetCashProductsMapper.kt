/*
 * Converts the cash product response from its data-layer wrapper to the domain CashProductWrapper
 * through mapToCashProductWrapper; when the response has no data, the ?. operator skips conversion
 * and returns null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.CashProductBeanWrapper
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.CashProductWrapper
import com.rj.payinjoy.domainimpl.mapToCashProductWrapper

import io.reactivex.functions.Function

internal object GetCashProductsMapper : Function<HttpResult<CashProductBeanWrapper>, CashProductWrapper?> {
    override fun apply(httpResult: HttpResult<CashProductBeanWrapper>): CashProductWrapper? {

        return httpResult.data?.mapToCashProductWrapper()
    }
}
