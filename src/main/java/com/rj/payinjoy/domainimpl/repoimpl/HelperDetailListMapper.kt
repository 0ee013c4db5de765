/*
 * Joins every help entry in a result into one String with a blank line between entries. Null data
 * gives null, and an empty list gives an empty string.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.HelperDetailBean
import com.rj.payinjoy.data.core.HttpResult
import io.reactivex.functions.Function

internal object HelperDetailListMapper : Function<HttpResult<List<HelperDetailBean>>, String?> {
    override fun apply(it: HttpResult<List<HelperDetailBean>>): String? {
        return it.data?.joinToString(separator = "\n\n", transform = HelperDetailTextMapper)
    }
}
