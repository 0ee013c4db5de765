/*
 * Shows another user's profile, fetched by a numeric id, and lets the viewer edit a remark name,
 * bind a label, open price-adjustment pages, transfer devices or start a chat. setUserId writes
 * the id under KEY_OTHER_USER_ID, initialRequestId reads it lazily, and getApiObservable uses it
 * to load UserInfoResp. currentRemarkName holds the last remark the server accepted:
 * transformUIData seeds it from loaded data and each successful save overwrites it. Back, contact
 * and save actions compare the remark on screen against it to decide whether a save request is
 * needed.
 */
package com.rj.payinjoy.ui.client

import android.content.Intent
import android.view.WindowManager
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.argument.RemarkNameReq
import com.rj.payinjoy.domain.model.UserInfoResp
import com.rj.payinjoy.domain.mudeltype.AdjustPriceAction
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil

class UserInfoFragment : CommonFragmentPresenter<UserInfoDelegate, UserInfoDelegate.Callback, Long, UserInfoResp, UserInfoResp>() {

    /**
     * Bundle.getLong returns 0 when the key is absent, so a missing id becomes a request for id 0.
     */
    override val initialRequestId: Long by lazy {
        requireArguments().getLong(KEY_OTHER_USER_ID)
    }

    override val viewCallback: UserInfoDelegate.Callback by lazy {
        UserInfoDelegateCallback()
    }

    override fun getApiObservable(id: Long) = API.LOGIC.getOtherUserInfo(id)

    override fun getSetupMode() = 18

    override fun getWindowSoftInputModeFlags() = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN

    /**
     * Stays empty until transformUIData runs, so before data loads any non-empty remark on screen
     * counts as changed.
     */
    var currentRemarkName: String = ""

    override fun onInterceptBackPressed(): Boolean {
        // 用户退出页面的时候，如果现在页面显示的备注和已保存的不一样，就调接口改备注
        return if (viewDelegate?.userRemarkName != currentRemarkName) {
            // Returning true consumes the back press. The page closes only in the save's success
            // callback (finish = true), so it stays open if the save does not succeed.
            saveRemarkName(viewDelegate?.userRemarkName, true)
            true
        } else super.onInterceptBackPressed()
    }

    /**
     * A null remark is sent as an empty string. initialData!! throws if this runs before the
     * profile has loaded.
     */
    private fun saveRemarkName(remark: String?, finish:Boolean) {
        ProxyFactory.createIdProxy<RemarkNameReq, String> { API.LOGIC.setRemarkName(it) }
            .progress(context)
            .onSuccess{ id, data ->
                // 注意，这里服务器返回成功了，才能更新本地值
                currentRemarkName = id.remark
                ToastUtil.showShortToast(data)
                if (finish) {
                    finishActivity()
                }
            }
            .request(RemarkNameReq(initialData!!.memberId,remark?:""))
    }

    override fun transformUIData(data: UserInfoResp): UserInfoResp {
        // 将获取到的初始备注赋给一个变量
        currentRemarkName = data.remark
        return super.transformUIData(data)
    }

    inner class UserInfoDelegateCallback : CommonDelegateCallbackImpl(), UserInfoDelegate.Callback {
        /**
         * Same save flow as saveRemarkName, but a successful save opens the chat instead of
         * closing the page.
         */
        override fun onContactUser(remarkName: String?) {
            // 如果当前显示的备注和已保存的一样，则无需请求服务器
            if (remarkName== currentRemarkName) {
                // Does nothing while initialData is still null.
                initialData?.let { Navigator.jumpToChatPage(requireActivity(), it.imUsername) }
            } else {
                ProxyFactory.createIdProxy<RemarkNameReq, String> { API.LOGIC.setRemarkName(it) }
                    .progress(context)
                    .onSuccess{ id, data ->
                        // 注意，这里服务器返回成功了，才能更新本地值
                        currentRemarkName = id.remark
                        ToastUtil.showShortToast(data)
                        initialData?.let { Navigator.jumpToChatPage(requireActivity(), it.imUsername) }
                    }
                    .request(RemarkNameReq(initialData!!.memberId,remarkName?:""))
            }

        }

        override fun onSaveRemarkName(remarkName: String?) {
            // 如果等于之前保存的备注名 则不需要调用接口
            if (remarkName != currentRemarkName) {
                // Passes finish = false, so the page stays open after a successful save.
                saveRemarkName(remarkName, false)
            }
        }

        override fun onBindLabel() {
            // 弹出设置用户标签的对话框，有标签，选择好就去服务器修改好了，提示修改成功，然后走刷新操作刷新一下
            val templateList = initialData?.templateList ?: return
            if (templateList.isEmpty()) {
                ToastUtil.showShortToast("没有获取到有用的标签")
                return
            }
            // The chosen label string is the request id. On success refreshData reloads the
            // profile so the new label shows.
            StyleHelper.showOperationDialog(requireActivity(), "选择标签", templateList.toTypedArray()) { label ->
                ProxyFactory.createIdProxy<String, String> { API.LOGIC.bindLabelToUser(initialData!!.memberId, it) }
                    .progress(context)
                    .onSuccess { _, data ->
                        ToastUtil.showSuccessToast(data)
                        refreshData()
                    }
                    .request(label)
            }
        }

        /**
         * All three price callbacks open the same page with memberId and differ only in their
         * AdjustPriceAction. Each throws if the profile has not loaded.
         */
        override fun setUserBeServiceProvider() {
            // 让用户变成服务商
            Navigator.jumpToAdjustPricePage(requireActivity(), initialData!!.memberId, AdjustPriceAction.BE_SERVICE)
        }

        override fun onAdjustPriceForDevice() {
            // 调整设备价格
            Navigator.jumpToAdjustPricePage(requireActivity(), initialData!!.memberId, AdjustPriceAction.FOR_DEVICE)
        }

        override fun onAdjustPriceForSettle() {
            // 调整结算价格
            Navigator.jumpToAdjustPricePage(requireActivity(), initialData!!.memberId, AdjustPriceAction.FOR_SETTLE)
        }

        override fun onGoChain() {
            // 弹窗选择划拨设备数量，确定后调接口划拨并刷新当前用户的数据
            StyleHelper.showSettleDeviceChainDialog(requireActivity(), initialData!!.ownDeviceNum) { deviceNum ->
                ProxyFactory.createIdProxy<Int, String> { API.LOGIC.chainDeviceNum(it, initialData!!.memberId) }
                    .onSuccess { _, data ->
                        ToastUtil.showShortToast(data)
                        refreshData()
                    }
                    .request(deviceNum)

            }
        }
    }

    companion object {
        private const val KEY_OTHER_USER_ID = "key_other_user_id"

        /**
         * Writes the id under the same key that initialRequestId reads back.
         */
        fun setUserId(intent: Intent, userId: Long) {
            intent.putExtra(KEY_OTHER_USER_ID, userId)
        }
    }
}
