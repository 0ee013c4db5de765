/*
 * Shows one bank card with its background, logo, name, type, description and masked number. In
 * editable mode an operation bar appears, and a click on it sends the row position and card to the
 * callback passed in. The masked number takes the last four characters of cardNo, so cardNo must
 * have at least four characters.
 */
package com.rj.payinjoy.ui.card.cell

import android.content.Context
import android.view.View

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.netWork
import com.rj.payinjoy.util.netWorkAvatar
import com.rj.payinjoy.util.setVisibleOrGone

import kotlinx.android.synthetic.main.cell_bank_card_info.view.*

class BankCardListCell(val item: BankCardInfo, private val editable: Boolean, private val onItemClick: ((Int, BankCardInfo) -> Unit)) : SimpleCell() {
    override val itemLayoutRes: Int get() {
        return R.layout.cell_bank_card_info
    }

    @Suppress("DEPRECATION")
    override fun onBindData(iv: View) {
        // When not editable, the bar is gone and the layout closes the space.
        iv.ivBankCardOperationBar.setVisibleOrGone(editable)
        if (editable) {
            // Credit cards get the delete icon and other cards get the edit icon, so the callback
            // sees the same item click in both cases.
            iv.ivBankCardOperationBar.setImageResource(if (item.isCreditCard) R.drawable.ic_delete_white else R.drawable.ic_edit_white)
        }
        // The background loads from the network, with a placeholder shown while it loads or if it
        // fails.
        iv.ivBankCardBg.netWork(item.bankBackGround, 0, R.drawable.img_place_holder_width)
        iv.ivBankLogo.netWorkAvatar(item.bankLogo, 0)
        iv.tvBankName.text = item.bankName
        iv.tvBankCardType.text = item.cardType
        iv.tvBankCardDesc.text = item.cardDesc
        // Only the last four digits of the card number are shown
        iv.tvBankCardNo.text = "**** **** **** **** ${item.cardNo.substring(item.cardNo.length - 4)}"
    }

    override fun getItemClickableViewId(): Int {
        // In editable mode clicks come from the operation bar. Otherwise the base class decides
        // which view takes the item click.
        return if (editable) com.rj.injoypay.R.id.ivBankCardOperationBar else super.getItemClickableViewId()
    }

    override val haveItemClickBg: Boolean get() {
        return false
    }

    override val itemClickable: Boolean get() {
        return true
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        // The cell itself does not choose between deleting and editing; the caller's callback gets
        // the position and card and decides.
        onItemClick.invoke(position, item)
    }
}
