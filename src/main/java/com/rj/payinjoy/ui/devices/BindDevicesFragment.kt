package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.AuthStatus
import com.rj.payinjoy.domain.model.DevicesInfo
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.ToastUtil
import io.reactivex.Observable

/**
 * 机具绑定: binds a typed or scanned device number; a merchant still being authenticated then goes
 * on with the step its status names.
 */
class BindDevicesFragment : CommonFragmentPresenter<BindDevicesDelegate, BindDevicesDelegate.Callback, Any, DevicesInfo, DevicesInfo>() {

    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: BindDevicesDelegate.Callback by lazy { BindDevicesDelegateCallback() }

    override fun getApiObservable(id: Any): Observable<DevicesInfo> = API.LOGIC.getMyDeviceOnly()

    inner class BindDevicesDelegateCallback : CommonDelegateCallbackImpl(), BindDevicesDelegate.Callback {
        val fragment get() = this@BindDevicesFragment

        override fun onBindDevice(deviceNo: String) {
            ProxyFactory.createIdProxy { no: String -> API.LOGIC.bindDevice(no) }.progress(context).onSuccess { _, _ ->
                ToastUtil.showSuccessToast("绑定成功")
                ProxyFactory.createProxy(AuthStatusQuery).onSuccess {
                    if (it != AuthStatus.NET_IN_AUTH_SUCCESS) Navigator.jumpToAuthenticationPageByStatus(requireActivity(), it)
                    finishActivity()
                }.request()
            }.request(deviceNo)
        }

        override fun onScanDevice() {
            Navigator.jumpToScanPage(requireActivity(), ScanResultHandler(this))
        }
    }
}
