/*
 * Converts the card bag bean of an HTTP result into MyCardBagResp with mapToMyCardBagResp.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.MyCardBagBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.MyCardBagResp
import com.rj.payinjoy.domainimpl.mapToMyCardBagResp
import io.reactivex.functions.Function

internal object MyCardBagMapper : Function<HttpResult<MyCardBagBean>, MyCardBagResp?> {
    override fun apply(it: HttpResult<MyCardBagBean>): MyCardBagResp? {
        // A null payload short-circuits to null, so the converter only ever gets a non-null bean.
        val bean = it.data
        return if (bean != null) {
            bean.mapToMyCardBagResp()
        } else null
    }

}
