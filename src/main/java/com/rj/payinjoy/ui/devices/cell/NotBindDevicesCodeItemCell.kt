/*
 * Shows an unbound device code and its template name in a list cell, and lets the user copy the
 * code through a copy button.
 */
package com.rj.payinjoy.ui.devices.cell

import android.content.Context
import android.view.View
import android.widget.TextView

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.NotBindDevicesCodeItem
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class NotBindDevicesCodeItemCell(val item: NotBindDevicesCodeItem) : SimpleCell() {
    override fun onBindData(iv: View) {
        iv.findViewById<TextView>(R.id.tvDeviceCode).text = item.deviceNo
        iv.findViewById<TextView>(R.id.tvDeviceName).text = item.templateName
    }

    /**
     * tvCopy is the only id declared here, and it matches the single branch in onItemChildClick.
     */
    override val clickableIds = intArrayOf(R.id.tvCopy)

    override val itemLayoutRes = R.layout.cell_not_bind_devices_code_list

    override fun onItemChildClick(iv: View, context: Context, position: Int, v: View) {
        when (v.id) {
            // Passes the device number, not a URL, to ShareHelper.copyUrl; taps on any other id do
            // nothing.
            R.id.tvCopy -> ShareHelper.copyUrl(context, item.deviceNo)
        }
    }
}
