/*
 * Shows one question entry in the customer center list as a FormView row and, when tapped, opens
 * the helper detail page for that entry's type. The isLast flag controls both whether the row's
 * dividing line is hidden and which background drawable the row uses.
 */
package com.rj.payinjoy.ui.customer.cell

import android.content.Context
import android.view.View
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.QAModel
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.widget.formview.FormView

class CustomerCenterQACell(
    private val item: QAModel,
    private val isLast: Boolean
) : SimpleCell() {
    override fun onBindData(iv: View) {
        (iv as FormView).let {
            it.setName(item.typeName)
            it.setNoPartingLine(isLast)
        }
    }

    override val itemClickable: Boolean = true

    override fun getItemBackgroundResource(): Int {
        return if (isLast) R.drawable.selector_recycler_item_bg_12r_bl_br
        else super.getItemBackgroundResource()
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        // typeId identifies the detail to open, and typeName is passed along with it.
        Navigator.jumpToHelperDetailPage(
            context,
            item.typeId,
            item.typeName
        )
    }

    override val itemLayoutRes: Int
        get() = R.layout.cell_customer_center_qa

}
