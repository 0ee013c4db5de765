/*
 * Binds one supported-bank row from a SupportBanksItem: it loads the bank logo with netWork and
 * puts the bank name, collection text and time range into the row's text views. It passes isLast
 * on to MutablePaddingCell.
 */
package com.rj.payinjoy.ui.card.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.SupportBanksItem
import com.rj.payinjoy.ui.base.listcell.MutablePaddingCell
import com.rj.payinjoy.util.netWork

class SupportBanksCell(val item: SupportBanksItem, isLast: Boolean) : MutablePaddingCell(isLast) {

    override val itemLayoutRes: Int = R.layout.cell_support_banks

    override fun onBindData(iv: View) {
        super.onBindData(iv)
        iv.findViewById<AppCompatImageView>(R.id.ivBankLogo).netWork(item.bankLogo, 0)
        iv.findViewById<TextView>(R.id.tvBankName).text = item.bankName
        iv.findViewById<TextView>(R.id.tvCollection).text = item.collection
        iv.findViewById<TextView>(R.id.tvTimeRange).text = item.timeRange
    }

}
