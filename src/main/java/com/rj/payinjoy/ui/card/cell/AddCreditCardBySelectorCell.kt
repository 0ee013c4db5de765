/*
 * Fixed cell offering two actions. A click on the add button opens the add-credit-card page, and a
 * click on the supported-banks link opens the supported-banks page.
 */
package com.rj.payinjoy.ui.card.cell

import android.content.Context
import android.view.View

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class AddCreditCardBySelectorCell : SimpleCell() {
    override val itemLayoutRes: Int get() {
        return R.layout.cell_add_credit_card_by_selector
    }

    /**
     * The whole-item click comes only from this button, which sends it to onItemClick.
     */
    override fun getItemClickableViewId(): Int {
        return R.id.btnAddCreditCard
    }

    /**
     * Registers the supported-banks link for child clicks, which go to onItemChildClick.
     */
    override val clickableIds: IntArray get() {
        return intArrayOf(R.id.tvSeeSupportBanks)
    }

    /**
     * The layout has no data to bind, so there is nothing to do here.
     */
    override fun onBindData(iv: View) {

    }

    override val haveItemClickBg: Boolean get() {
        return false
    }

    override val itemClickable: Boolean get() {
        return true
    }

    override fun onItemChildClick(iv: View, context: Context, position: Int, v: View) {
        // Only the supported-banks link is registered, so no other id reaches this check.
        when (v.id) {
            R.id.tvSeeSupportBanks -> {
                Navigator.jumpToSeeSupportBanksPage(context)
            }
        }
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        Navigator.jumpToAddCreditCardPage(context)
    }

}
