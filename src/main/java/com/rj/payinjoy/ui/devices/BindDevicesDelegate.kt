/*
 * Drives the bind-device screen by wiring the bind button and scan icon to click handling and
 * forwarding those actions to the presenter's Callback. Binding reads the typed device number and
 * calls onBindDevice only when it is non-empty. Otherwise it shows a toast. Scanning is handed to
 * onScanDevice, and a scanned code comes back through setDeviceCode. Initial data is ignored.
 */
package com.rj.payinjoy.ui.devices

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil

class BindDevicesDelegate : CommonViewDelegate<BindDevicesDelegate.Callback, DevicesInfo>() {

    override val rootLayoutId: Int get() {
        return R.layout.fragment_bind_devices
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(
            containerView.findViewById<Button>(R.id.btnBindDevice),
            containerView.findViewById<AppCompatImageView>(R.id.ivScanDevicesNo)
        )
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btnBindDevice -> {
                val deviceCode = containerView.findViewById<AppCompatEditText>(R.id.etDevicesNo).getStringText()
                // An empty field never reaches the callback.
                if (deviceCode.isEmpty()) {
                    ToastUtil.showShortToast(R.string.please_input_devices_no)
                } else {
                    viewCallback.onBindDevice(deviceCode)
                }
            }
            R.id.ivScanDevicesNo -> {
                viewCallback.onScanDevice()
            }
        }
    }

    /**
     * Overwrites whatever the user has typed, for example with the last segment of a scanned code.
     */
    fun setDeviceCode(data: String) {
        containerView.findViewById<AppCompatEditText>(R.id.etDevicesNo).setText(data)
    }

    override fun setInitialData(data: DevicesInfo) {
    }

    /**
     * No page-state flag bits are set for this screen.
     */
    override val pageStateFlags: Int get() {
        return 0
    }

    /**
     * The hosting presenter implements these two user actions.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onBindDevice(deviceNo: String)
        fun onScanDevice()
    }
}
