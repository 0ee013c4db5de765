/*
 * Converts a map of string keys to DictParentBean into a list of Dict using the mapToDictList
 * extension. A missing body returns null instead.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.DictParentBean
import com.rj.payinjoy.data.core.HttpResult
import com.rj.payinjoy.domain.model.Dict
import com.rj.payinjoy.domainimpl.mapToDictList

import io.reactivex.functions.Function

internal object RunningCategoryMapper: Function<HttpResult<Map<String, DictParentBean>>, List<Dict>?> {
  override fun apply(it: HttpResult<Map<String, DictParentBean>>): List<Dict>? {
    return it.data?.mapToDictList()
  }
}
