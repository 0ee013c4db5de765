/*
 * Binds the summary header for extraction records, filling in the cash amount, the number of
 * extractions, the fee and the received amount from one ExtractionIncomeRecordResp.
 */
package com.rj.payinjoy.ui.income.cell

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ExtractionIncomeRecordResp
import com.rj.payinjoy.domain.toRichText
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.widget.richtextview.RichTextView

class ExtractionIncomeRecordHeaderCell(val item: ExtractionIncomeRecordResp) : SimpleCell() {

    override fun onBindData(iv: View) {

        // Only the yen sign is styled, in #333333 at size 18, and cashAmount is appended to it
        // unstyled.
        iv.findViewById<RichTextView>(R.id.rtvAmount).text = "￥".toRichText("#333333", 18) + item.cashAmount
        iv.findViewById<TextView>(R.id.tvTotalExtractionNum).text = item.cashNum
        iv.findViewById<TextView>(R.id.tvTotalExtractionFee).text = item.cashFee
        iv.findViewById<TextView>(R.id.tvReceivedAmount).text = item.receivedAmount
    }

    override val itemLayoutRes: Int get() = R.layout.cell_extraction_income_record_header
}
