/*
 * Unwraps the income record bean carried by an HTTP result and converts it to the domain response
 * with mapToExtractionIncomeRecordResp.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.ExtractionIncomeRecordBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.ExtractionIncomeRecordResp
import com.rj.payinjoy.domainimpl.mapToExtractionIncomeRecordResp
import io.reactivex.functions.Function

internal object ExtractionIncomeRecordMapper : Function<HttpResult<ExtractionIncomeRecordBean>, ExtractionIncomeRecordResp?> {
    override fun apply(it: HttpResult<ExtractionIncomeRecordBean>): ExtractionIncomeRecordResp? {
        // Reading data into a local lets the compiler smart-cast it after the null check. With no
        // payload the method returns null and skips the converter.
        val bean = it.data
        return if (bean != null) {
            bean.mapToExtractionIncomeRecordResp()
        } else null
    }

}
