/*
 * Adds to the search source a flag saying whether results are requested page by page.
 */
package com.rj.payinjoy.decoupler

import com.rj.payinjoy.domain.model.Text

interface SelectSearchPageDeCoupler<DATA: Text> : SearchPageDeCoupler<DATA>{

    /**
     * 是否启用分页
     */
    fun isEnablePage(): Boolean
}
