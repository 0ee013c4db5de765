/*
 * Copies the city code and product list from a cash product wrapper into the GetCashBaseData given
 * at construction, then returns that same object.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.domain.model.CashProductWrapper
import com.rj.payinjoy.domain.model.GetCashBaseData
import io.reactivex.functions.Function

internal class DefaultCreditCardCityMapper(private val def: GetCashBaseData) : Function<CashProductWrapper, GetCashBaseData?> {
    override fun apply(it: CashProductWrapper): GetCashBaseData? {
        // The shared instance is changed in place, so each call overwrites the values left by the
        // call before it.
        def.apply {
            cityCode = it.cityCode
            products = it.products
        }
        return def
    }
}
