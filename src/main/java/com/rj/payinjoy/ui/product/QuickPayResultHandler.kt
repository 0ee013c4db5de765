/*
 * Handles a successful quick-pay response by first saving orderNo and payChannel on the fragment,
 * then choosing the next step. DY with auth opens the result page, DY without auth opens authInfo
 * in a web page, and YY opens an H5 page. Outside those channels, a WITHOUT_CODE request opens the
 * result page. Otherwise, isAuth starts the SMS countdown, and an HY response without auth asks
 * for a hand-held ID photo. Most branches close this screen and the activity holding
 * FacePayFragment.
 */
package com.rj.payinjoy.ui.product

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.decoupler.DYQuickPayDeCoupler
import com.rj.payinjoy.domain.argument.QuickPayReq
import com.rj.payinjoy.domain.model.QuickPayResp
import com.rj.payinjoy.domain.mudeltype.PayChannel
import com.rj.payinjoy.domain.mudeltype.VerifyType
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.toBase64String

// 申请收款Success回调
internal class QuickPayResultHandler(private val callback: GetCashFragment.GetCashDelegateCallback) :
    (QuickPayReq, QuickPayResp) -> Unit {
    override fun invoke(id: QuickPayReq, data: QuickPayResp) {
        // These are stored before branching so DYQuickPayDeCoupler reads the new fragment.orderNo.
        callback.fragment.orderNo = data.orderNo
        callback.fragment.payChannel = data.payChannel
        when {
            // Channel branches come first, so a DY or YY response never reaches the WITHOUT_CODE
            // branch.
            data.payChannel == PayChannel.DY -> if (data.isAuth) {
                Navigator.jumpToCommonResultPage(
                    callback.fragment.requireActivity(), "交易结果", DYQuickPayDeCoupler(
                        callback.fragment.orderNo, data.orderStatus, data.message
                    )
                )
                // After the result page opens, the current activity is closed and so is the one
                // hosting FacePayFragment.
                callback.fragment.finishActivity()
                AppModule.finishActivityByFragment(FacePayFragment::class.java)
            } else {
                // Only this branch opens a page and leaves both screens open.
                Navigator.jumpToCommonWeb(callback.fragment.requireActivity(), data.authInfo)
            }
            data.payChannel == PayChannel.YY -> { // 跳转H5页面
                Navigator.jumpToCommonWeb(
                    callback.fragment.requireActivity(), data.authInfo, "标准快捷H5"
                )
                callback.fragment.finishActivity()
                AppModule.finishActivityByFragment(FacePayFragment::class.java)
            }
            id.verifyTypeId == VerifyType.WITHOUT_CODE -> { // 免短信收款
                Navigator.jumpToCommonResultPage(
                    callback.fragment.requireActivity(), "交易结果", DYQuickPayDeCoupler(
                        callback.fragment.orderNo, data.orderStatus, data.message
                    )
                )
                callback.fragment.finishActivity()
                AppModule.finishActivityByFragment(FacePayFragment::class.java)
            }
            else -> {
                if (data.isAuth) { // 短信验证码已发送，开始倒计时
                    // This needs a selected bankCard, or the !! throws. If viewDelegate is null,
                    // the countdown is skipped but the toast still shows.
                    callback.fragment.viewDelegate?.onSmsCodeSent(callback.fragment.bankCard!!.phoneNumber)
                    ToastUtil.showShortToast(data.message)
                } else if (data.payChannel == PayChannel.HY) { // HY通道：上传手持身份证照
                    StyleHelper.showUploadIdCardInHandDialog(
                        callback.fragment.requireActivity()
                    ) {
                        callback.fragment.onUploadIdCardInHand(it.toBase64String())
                    }
                }
            }
        }
    }
}
