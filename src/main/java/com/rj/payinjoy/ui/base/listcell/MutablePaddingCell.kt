package com.rj.payinjoy.ui.base.listcell

import android.view.View
import com.rj.payinjoy.util.dp2px

/**
 * A MutableCell whose last row gets a bottom padding, so the group ends with a gap.
 */
abstract class MutablePaddingCell(isLast: Boolean) : MutableCell(isLast) {

    override fun onBindData(iv: View) {
        iv.setPadding(iv.paddingLeft, iv.paddingTop, iv.paddingRight, if (isLast) 12.dp2px else 0)
    }
}
