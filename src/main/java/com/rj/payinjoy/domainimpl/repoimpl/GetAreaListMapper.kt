/*
 * Converts an area list response into domain Dict entries, one per AreaBean in the same order via
 * mapToDict; null data yields null, not an empty list.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.AreaBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domainimpl.mapToDict

import io.reactivex.functions.Function

/**
 * 数据类型转换器
 */
internal object GetAreaListMapper :
    Function<HttpResult<List<AreaBean>>, List<Dict>?> {
    override fun apply(httpResult: HttpResult<List<AreaBean>>): List<Dict>? {
        return httpResult.data?.map { it.mapToDict() }
    }
}
