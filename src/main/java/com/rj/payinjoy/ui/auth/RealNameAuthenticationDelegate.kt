/*
 * Drives the real-name screen: tapping the front or back ID-card image asks the callback to run
 * OCR for that side. The result comes back through onOcrIdCardSuccess, which shows the photo and,
 * for the front side, fills in the ID number and name fields. Two flags record which sides have
 * succeeded, and the next-step button reaches the callback only once both are set.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.OcrScanIdCardResp
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.fileImage
import java.io.File

class RealNameAuthenticationDelegate : CommonViewDelegate<RealNameAuthenticationDelegate.Callback, String>() {
    override val rootLayoutId: Int = R.layout.fragment_real_name_authentication

    override val pageStateFlags: Int = 0

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        // 注册点击事件
        bindClickEvent(containerView.findViewById(R.id.ivIdCardForeground),
                containerView.findViewById(R.id.ivIdCardBackground),
                containerView.findViewById(R.id.btnNextStep))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        when (v.id) {
            com.rj.injoypay.R.id.ivIdCardForeground -> viewCallback.onOcrIdCard(true)
            com.rj.injoypay.R.id.ivIdCardBackground -> viewCallback.onOcrIdCard(false)
            // Only onOcrIdCardSuccess sets these flags, so a failed or cancelled scan keeps the
            // button blocked and shows a toast instead.
            com.rj.injoypay.R.id.btnNextStep -> if (hasForeground && hasBackground) {
                viewCallback.onAuthentication()
            } else {
                ToastUtil.showShortToast("请先按照示例上传身份证正反面照片")
            }
        }
    }

    fun onOcrIdCardSuccess(idCard: File, foreground: Boolean, result: OcrScanIdCardResp) {
        if (foreground) {
            hasForeground = true
            containerView.findViewById<AppCompatImageView>(R.id.ivIdCardForeground).fileImage(idCard)
            containerView.findViewById<TextView>(R.id.etIdCardNo).text = result.idCard
            containerView.findViewById<TextView>(R.id.etRealName).text = result.realName
        } else {
            hasBackground = true
            containerView.findViewById<AppCompatImageView>(R.id.ivIdCardBackground).fileImage(idCard)
        }
    }

    override fun setInitialData(data: String) {
    }

    /**
     * Both start false for each new delegate instance and nothing here clears them, so rescanning
     * one side leaves the other side's flag as it was.
     */
    private var hasForeground = false
    private var hasBackground = false

    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onOcrIdCard(isForeground: Boolean)
        fun onAuthentication()
    }
}
