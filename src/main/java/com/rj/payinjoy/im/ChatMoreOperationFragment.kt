/*
 * Presenter for the chat more-operations page; its callback answers a complaint tap by opening the
 * feedback page with complaint-specific title, hint, tip and button texts.
 */
package com.rj.payinjoy.im

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.decoupler.SimpleFeedBackDeCoupler
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

class ChatMoreOperationFragment :
    BaseFragmentPresenter<ChatMoreOperationDelegate, ChatMoreOperationDelegate.Callback>() {

    /**
     * Lazy, so the inner callback is created only on first access.
     */
    override val viewCallback: ChatMoreOperationDelegate.Callback by lazy { ChatMoreOperationDelegateCallback() }

    private inner class ChatMoreOperationDelegateCallback : ChatMoreOperationDelegate.Callback {
        override fun onComplaint() {
            Navigator.jumpToFeedbackPage(
                requireActivity(),
                SimpleFeedBackDeCoupler(
                    "投诉",
                    "请详细描述举报事件的过程",
                    "描述越详细，客服处理速度越快!",
                    "确认并投诉"
                )
            )
        }

    }
}
