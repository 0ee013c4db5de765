/*
 * Binds one device entry to a list cell, showing its device number after a fixed label prefix in
 * the cell_my_devices layout.
 */
package com.rj.payinjoy.ui.devices.cell

import android.view.View
import android.widget.TextView

import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class MyDevicesCell(val item: DevicesInfo) : SimpleCell() {
    override fun onBindData(iv: View) {
        iv.findViewById<TextView>(R.id.tvDevicesNo).text = "设备编号/激活码 ${item.deviceNo}"
    }

    override val itemLayoutRes = R.layout.cell_my_devices
}
