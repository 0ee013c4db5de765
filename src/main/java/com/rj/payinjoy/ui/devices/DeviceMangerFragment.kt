package com.rj.payinjoy.ui.devices

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.SettleSettingReq
import com.rj.payinjoy.domain.model.DeviceMangerResp
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import io.reactivex.Observable

/**
 * 设备管理: device totals, labels (created, checked, deleted), device codes made for a label and how
 * new devices are allotted (by hand, or automatically under a label).
 */
class DeviceMangerFragment : CommonFragmentPresenter<DeviceMangerDelegate, DeviceMangerDelegate.Callback, Any, DeviceMangerResp, DeviceMangerResp>() {

    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: DeviceMangerDelegate.Callback by lazy { DeviceMangerDelegateCallback() }

    override fun getApiObservable(id: Any): Observable<DeviceMangerResp> = API.LOGIC.getDeviceManagerData()

    /** A label made or changed on the label page shows on return. */
    override fun getSetupMode(): Int = SETUP_MODE_REFRESH_ON_RESUME

    inner class DeviceMangerDelegateCallback : CommonDelegateCallbackImpl(), DeviceMangerDelegate.Callback {
        val fragment get() = this@DeviceMangerFragment

        private fun selectLabel(onSelected: (String) -> Unit) {
            StyleHelper.showOperationDialog(requireActivity(), "选择标签", initialData?.templateList?.toTypedArray() ?: emptyArray(), onSelected)
        }

        override fun onGoBind() = Navigator.jumpToBindDevicesPage(requireActivity())

        override fun onGoAllot() = Navigator.jumpToMyClientPage(requireActivity(), ClientType.ALL, "代理团队", true)

        override fun onSelectedLabelForCreate() = selectLabel(SelectedLabelForCreate(this))

        override fun onGoCreateLabel() = Navigator.jumpToCreateLabelPage(requireActivity())

        override fun onManualAllot() {
            ProxyFactory.createIdProxy(ManualAllotSettleRequest).progress(context).onSuccess(ManualAllotResult(this)).request(SettleSettingReq(1))
        }

        override fun onAutoAllot() = selectLabel(AutoAllotAction(this))

        override fun onCreateDeviceCode(label: String) {
            ProxyFactory.createIdProxy(CreateDeviceCodeRequest).progress(context).onSuccess(CreateDeviceCodeResult(this)).request(label)
        }

        override fun onCheckLabel(label: String) = Navigator.jumpToCreateLabelPage(requireActivity(), label)

        override fun onDeleteLabel(label: String) {
            ProxyFactory.createIdProxy(DeleteLabelRequest).progress(context).onSuccess(DeleteLabelResult(this)).request(label)
        }

        override fun onCheckNotBindDevicesCodeList() = Navigator.jumpToNotBindDevicesCodeListPage(requireActivity())
    }
}
