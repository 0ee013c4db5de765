/*
 * Shows a credit card's background, logo, name, type, description and masked number, without an
 * editable mode. A click on the operation-bar view sends the row position and card to the callback
 * passed in. The masked number takes the last four characters of cardNo, so cardNo must have at
 * least four characters.
 */
package com.rj.payinjoy.ui.card.cell

import android.content.Context
import android.view.View

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.netWork
import com.rj.payinjoy.util.netWorkAvatar

import kotlinx.android.synthetic.main.cell_credit_card_info.view.*

class CreditCardListCell(val item: BankCardInfo, private val onItemClick: ((Int, BankCardInfo) -> Unit)) : SimpleCell() {
    override val itemLayoutRes: Int get() {
        return R.layout.cell_credit_card_info
    }

    @Suppress("DEPRECATION")
    override fun onBindData(iv: View) {
        // The background loads from the network with a placeholder image.
        iv.ivBankCardBg.netWork(item.bankBackGround, 0, R.drawable.img_place_holder_width)
        iv.ivBankLogo.netWorkAvatar(item.bankLogo, 0)
        iv.tvBankName.text = item.bankName
        iv.tvBankCardType.text = item.cardType
        iv.tvBankCardDesc.text = item.cardDesc
        // Only the last four digits of the card number are shown
        iv.tvBankCardNo.text = "**** **** **** **** ${item.cardNo.substring(item.cardNo.length - 4)}"
    }

    override fun getItemClickableViewId(): Int {
        // The operation bar is always the click target, whatever the card's state.
        return com.rj.injoypay.R.id.ivBankCardOperationBar
    }

    override val clickableIds: IntArray get() {
        return intArrayOf(R.id.tvDeleteChat)
    }

    override val haveItemClickBg: Boolean get() {
        return false
    }

    override val itemClickable: Boolean get() {
        return true
    }

    // The callback gets the adapter position so the caller can find this row again, for example to
    // remove it.
    override fun onItemClick(iv: View, context: Context, position: Int) {
        onItemClick.invoke(position, item)
    }
}
