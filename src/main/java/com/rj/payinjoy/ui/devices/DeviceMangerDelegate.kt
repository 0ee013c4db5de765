/*
 * Shows a device-management screen built from a DeviceMangerResp and passes user actions to a
 * Callback. bindView hands the fixed buttons to bindClickEvent. setInitialData fills in the
 * counts, the selected labels, the device code and the bind-type styling, then rebuilds one row
 * per template label. onViewClick maps each view id to a Callback method. For the per-row buttons,
 * the label comes from the view's tag, which setInitialData sets.
 */
package com.rj.payinjoy.ui.devices

import android.view.LayoutInflater
import android.view.View
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.DeviceMangerResp
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_device_manger.*
import kotlinx.android.synthetic.main.layout_device_label_item.view.*

class DeviceMangerDelegate
    :CommonViewDelegate<DeviceMangerDelegate.Callback, DeviceMangerResp>() {

    override val rootLayoutId: Int = R.layout.fragment_device_manger
    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        bindClickEvent(
            btnGoBind,btnGoAllot,btnGoCreate,btnManualAllot,btnAutoAllot
            ,tvSelectedLabelForCreate,btnGoCreate2,btnCopy,notBindDevicesCode
        )
    }

    override fun setInitialData(data: DeviceMangerResp) {
        val store = data.storeDto
        tvTotalDeviceNum.text = "${store.totalNum}个"
        tvChainBind.text = "${store.directBindNum}个"
        tvProxyBind.text = "${store.allotNum}个"
        tvCurrentAvailable.text = "${store.surplusNum}个"
        tvSelectedLabelForAllot.text = store.templateName
        // A null or blank deviceTemplateName falls back to the first template. If the template
        // list is empty, the field is set to null.
        setDeviceLabel(store.deviceTemplateName.takeUnless { it.isNullOrBlank() } ?: data.templateList.firstOrNull())
        setDeviceCode(store.deviceNo)
        setBindType(store.deviceBindType)
        // Creating a label stays possible only below three labels. With 2 labels the button is
        // enabled; with 3 it is disabled.
        btnGoCreate.isEnabled = data.templateList.size < 3
        val inflater = LayoutInflater.from(context)
        // Old rows are cleared first, so calling setInitialData again replaces the list instead of
        // appending duplicates.
        llLabelsGroup.removeAllViews()
        data.templateList.forEachIndexed { index, label ->
            inflater.inflate(R.layout.layout_device_label_item, llLabelsGroup, false).run {
                // Serial numbers start at 1, so index 0 shows as label 1.
                tvLabelSerial.text = "标签${index + 1}"
                tvLabelName.text = label
                btnCheck.apply {
                    // Every row reuses the same btnCheck id, so the label is stored in the tag for
                    // onViewClick to read back.
                    tag = label
                    bindClickEvent(this)
                }

                btnDelete.apply{
                    // the first label cannot be deleted
                    if (index == 0) visibility = View.INVISIBLE else {
                        // Only rows after the first get a tag and a click binding, so a delete
                        // click always carries a label.
                        tag = label
                        bindClickEvent(this)
                    }
                }
                llLabelsGroup.addView(this)
            }
        }
    }

    fun setDeviceLabel(label: String?) {
        tvSelectedLabelForCreate.text = label
    }

    fun setDeviceCode(deviceCode: String?) {
        tvDeviceCode.text = deviceCode
    }

    private fun setBindType(bindType: Int) {
        // Only the value 1 highlights manual allotment. Any other value, such as 0 or 2,
        // highlights automatic allotment instead.
        if (bindType == 1) {
            btnManualAllot.apply {
                setBackgroundResource(R.drawable.selector_theme_color_oval)
                setTextColor(getColor(R.color.theme_text_color))
            }
            btnAutoAllot.apply {
                setBackgroundResource(R.drawable.selector_grey_stroke_oval)
                setTextColor(getColor(R.color.selector_text_disable_pink_normal_white))
            }
        }else{
            btnManualAllot.apply {
                setBackgroundResource(R.drawable.selector_grey_stroke_oval)
                setTextColor(getColor(R.color.selector_text_disable_pink_normal_white))
            }
            btnAutoAllot.apply {
                setBackgroundResource(R.drawable.selector_theme_color_oval)
                setTextColor(getColor(R.color.theme_text_color))
            }
        }

    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.btnGoBind -> viewCallback.onGoBind()
            R.id.notBindDevicesCode ->{
                viewCallback.onCheckNotBindDevicesCodeList()
            }
            R.id.btnGoAllot -> viewCallback.onGoAllot()
            R.id.btnGoCreate -> viewCallback.onGoCreateLabel()
            R.id.btnManualAllot -> viewCallback.onManualAllot()
            R.id.btnAutoAllot -> viewCallback.onAutoAllot()
            R.id.tvSelectedLabelForCreate -> viewCallback.onSelectedLabelForCreate()
            R.id.btnGoCreate2 -> {
                // A blank selection shows an error toast instead of calling back. If the text is
                // null, nothing happens at all.
                tvSelectedLabelForCreate.text?.toString()?.run {
                    if (isBlank()) ToastUtil.showErrorToast("请您先选择标签") else viewCallback.onCreateDeviceCode(
                        this
                    )
                }
            }
            // With no device code shown, an empty string is copied.
            R.id.btnCopy -> ShareHelper.copyUrl(context, tvDeviceCode.text?.toString() ?: "")
            // The String cast relies on the tag set for this row in setInitialData.
            R.id.btnCheck -> viewCallback.onCheckLabel(v.tag as String)
            R.id.btnDelete -> viewCallback.onDeleteLabel(v.tag as String)
            else -> return
        }
    }

    // Receives the screen's actions from onViewClick. The label-taking methods get the text of the
    // selected label or of the clicked row. onCheckNotBindDevicesCodeList is triggered by the
    // notBindDevicesCode view.
    interface Callback:CommonViewDelegate.CommonViewDelegateCallback {
        fun onGoBind()//绑定已有设备

        fun onGoAllot()//划拨设备

        fun onSelectedLabelForCreate()//选择想要配置的标签

        fun onGoCreateLabel()//去创建标签

        fun onManualAllot()//切换手动划拨

        fun onAutoAllot()//切换自动划拨

        fun onCreateDeviceCode(label: String)//生成设备号

        fun onCheckLabel(label: String)//查看标签

        fun onDeleteLabel(label: String)//删除标签

        fun onCheckNotBindDevicesCodeList()
    }
}
