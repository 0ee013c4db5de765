/*
 * Shows a group heading in the customer center list by writing the group name into the layout's
 * root view, which must be a TextView.
 */
package com.rj.payinjoy.ui.customer.cell

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class CustomerCenterQAGroupTitleCell(private val groupName: String) : SimpleCell() {
    override fun onBindData(iv: View) {
        (iv as TextView).text = groupName
    }

    override val itemLayoutRes: Int
        get() = R.layout.cell_customer_center_qa_group_title
}
