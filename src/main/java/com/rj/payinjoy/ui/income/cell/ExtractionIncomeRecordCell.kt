/*
 * Binds one extraction record to a list row by copying its amount, status and cash time into the
 * row's views, with the status shown in a RichTextView.
 */
package com.rj.payinjoy.ui.income.cell

import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ExtractionRecordItem
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.widget.richtextview.RichTextView

class ExtractionIncomeRecordCell(val item: ExtractionRecordItem) : SimpleCell() {

    override fun onBindData(iv: View) {

        iv.findViewById<TextView>(R.id.tvAmount).text = item.amount
        iv.findViewById<RichTextView>(R.id.tvStatus).text = item.status
        iv.findViewById<TextView>(R.id.tvTime).text = item.cashTime

    }

    /**
     * Names the layout the row's views come from.
     */
    override val itemLayoutRes: Int get() = R.layout.cell_extraction_income_record
}
