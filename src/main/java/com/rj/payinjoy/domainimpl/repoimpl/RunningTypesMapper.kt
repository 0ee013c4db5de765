/*
 * Converts the map of string keys to DictParentBean into a Dict list through mapToDictList. If the
 * response has no data, the result is null.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.DictParentBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domainimpl.mapToDictList

import io.reactivex.functions.Function

internal object RunningTypesMapper : Function<HttpResult<Map<String, DictParentBean>>, List<Dict>?> {
  override fun apply(it: HttpResult<Map<String, DictParentBean>>): List<Dict>? {
    return it.data?.mapToDictList()
  }
}
