/*
 * Shows the merchant's devices as a list and adds a toolbar entry that opens the device shop. The
 * base list presenter fetches MyDevicesData through getApiObservable and turns it into cells with
 * transformUIData. The shop entry checks the user's merchant-auth flag first. If that flag is not
 * set, it queries the auth status before it opens the shop or routes to authentication.
 */
package com.rj.payinjoy.ui.devices

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.rj.payinjoy.R
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.AuthStatus.NET_IN_AUTH_FAILED
import com.rj.payinjoy.domain.model.AuthStatus.NET_IN_AUTH_SUCCESS
import com.rj.payinjoy.domain.model.AuthStatus.NET_IN_AUTH_WAITING
import com.rj.payinjoy.domain.model.MyDevicesData
import com.rj.payinjoy.ui.base.listcell.Cell
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.ui.base.presenter.ItemListFragmentPresenter
import com.rj.payinjoy.ui.devices.cell.MyDevicesCell
import com.rj.payinjoy.ui.devices.cell.QrCodeCardCell
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.StyleHelper
import io.reactivex.Observable

class MyDevicesFragment : ItemListFragmentPresenter<MyDevicesDelegate, MyDevicesDelegate.Callback, Any, Cell, MyDevicesData>() {

    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    /**
     * Built lazily, so the inner callback is created only when the base presenter first asks for
     * it.
     */
    override val viewCallback: MyDevicesDelegate.Callback by lazy { MyDevicesDelegateCallback() }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_device_shop, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_device_shop -> {
                // When the cached merchant-auth flag is set, the shop opens without a network
                // check.
                if (UserManager.getInstance().user.isMerAuth) {
                    Navigator.jumpToDeviceShopPage(requireActivity())
                } else {
                    // The server status decides the outcome: only NET_IN_AUTH_SUCCESS opens the
                    // shop, and every other status shows a message that leads to authentication.
                    ProxyFactory.createProxy { API.AUTH.queryAuthStatus() }
                            .onSuccess(
                                    onSuccess = {
                                        StyleHelper.hideProgress(context)
                                        when (it) {
                                            NET_IN_AUTH_SUCCESS -> Navigator.jumpToDeviceShopPage(requireActivity())
                                            else                -> {
                                                // Waiting and failed statuses each get their own
                                                // message, and any other status falls back to a
                                                // generic prompt.
                                                val msg = when (it) {
                                                    NET_IN_AUTH_WAITING -> "商户入网正在审核中，暂无法操作"
                                                    NET_IN_AUTH_FAILED  -> "完成入网"
                                                    else                -> "请先完成入网认证"
                                                }
                                                onNotAuth(it, msg)
                                            }
                                        }
                                    }
                            ).request()
                }
                // The item is reported handled at once, even when the shop opens later from the
                // async query result.
                true
            }
            else                  -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The toast's action opens the authentication page chosen for the given status.
     */
    private fun onNotAuth(status: AuthStatus, title: String) {
        StyleHelper.showModalCenterToast(requireActivity(), title) {
            Navigator.jumpToAuthenticationPageByStatus(requireActivity(), status)
        }
    }

    /**
     * The id, page and size are ignored, so all device data comes from one unpaged request.
     */
    override fun getApiObservable(id: Any, page: Int, size: Int): Observable<MyDevicesData> {
        return API.LOGIC.getMyDevice()
    }

    /**
     * Cards take precedence: with 2 cards and a device, 2 QrCodeCardCells are added and the device
     * is dropped. With no cards and a null or empty device, nothing is added.
     */
    override fun transformUIData(page: Int, itemList: MutableList<Cell>, data: MyDevicesData) {
        if (data.cards.isNotEmpty()) {
            itemList += data.cards.map { QrCodeCardCell(it) }
        } else if (data.device?.isNotEmpty() == true) {
            itemList += MyDevicesCell(data.device!!)
        }
    }

    override fun getSetupMode(): Int {
        return 18
    }

    /**
     * It is an inner class so it can reach the fragment's activity when the view asks to bind a
     * device.
     */
    private inner class MyDevicesDelegateCallback : ItemListDelegateCallbackImpl(), MyDevicesDelegate.Callback {
        override fun onBindDevice() {
            Navigator.jumpToBindDevicesPage(requireActivity())
        }
    }
}
