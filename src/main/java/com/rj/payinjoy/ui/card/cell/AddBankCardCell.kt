/*
 * Defines a list cell that opens the add-credit-card page when tapped, with a fixed layout.
 */
package com.rj.payinjoy.ui.card.cell

import android.content.Context
import android.view.View

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class AddBankCardCell : SimpleCell() {
    /**
     * The cell reacts to clicks but shows no click background highlight.
     */
    override val haveItemClickBg: Boolean
        get() = false

    override val itemLayoutRes: Int
        get() = R.layout.cell_add_bank_card

    override val itemClickable: Boolean
        get() = true

    override fun onItemClick(iv: View, context: Context, position: Int) {
        Navigator.jumpToAddCreditCardPage(context)
    }

    /**
     * Nothing to bind, since the cell carries no data.
     */
    override fun onBindData(iv: View) {

    }

}
