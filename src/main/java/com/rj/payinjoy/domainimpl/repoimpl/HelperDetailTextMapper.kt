/*
 * Formats one help entry as its question passed through toRichText, then a newline, then the
 * answer as plain text. HelperDetailListMapper uses it as its join transform.
 */
package com.rj.payinjoy.domainimpl.repoimpl

import com.rj.payinjoy.data.apidata.HelperDetailBean
import com.rj.payinjoy.domain.toRichText

internal object HelperDetailTextMapper : (HelperDetailBean) -> CharSequence {
    override fun invoke(detail: HelperDetailBean): CharSequence {
        return detail.question.toRichText("#333333", 14) + "\n" + detail.answer
    }

}
