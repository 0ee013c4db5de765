/*
 * Shows one payment record: the success time string as given, and the amount passed through
 * formatToDollar with a yuan sign placed in front.
 */
package com.rj.payinjoy.ui.product.cell

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.model.PaymentRecords
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class PaymentRecordsCell(
    val item: PaymentRecords
) : SimpleCell() {

    override val itemLayoutRes: Int
        get() = R.layout.cell_payment_records_of_qr_code

    override fun onBindData(iv: View) {
        iv.findViewById<TextView>(R.id.tvSuccessAt).text = item.paySucceedTimeStr
        iv.findViewById<TextView>(R.id.tvAmount).text = "¥" + item.amount.formatToDollar()
    }
}
