/*
 * Binds a QR code card to a list cell by writing its qrCodeNo into the value field of the
 * cell_qr_code_card layout.
 */
package com.rj.payinjoy.ui.devices.cell

import android.view.View
import android.widget.TextView

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.QrCodeCard
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class QrCodeCardCell(val item: QrCodeCard) : SimpleCell() {
    override fun onBindData(iv: View) {
        iv.findViewById<TextView>(R.id.tvQrCodeValue).text = item.qrCodeNo
    }

    override val itemLayoutRes = R.layout.cell_qr_code_card
}
