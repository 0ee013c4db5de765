/*
 * Search source whose request id is a String, returning Text lists plus a hint.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.domain.model.Text

interface SearchPageDeCoupler<DATA: Text> : IdPageDeCoupler<String, List<DATA>>{

    fun getSearchHint(): String
}
