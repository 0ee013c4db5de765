/*
 * Binds the chat more-operations layout and forwards a tap on the complaint card to the Callback
 * supplied by the presenter.
 */
package com.rj.payinjoy.im

import android.view.View

import androidx.cardview.widget.CardView

import com.rj.payinjoy.R
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter

class ChatMoreOperationDelegate :
    BaseViewDelegate<ChatMoreOperationDelegate.Callback>() {

    override val rootLayoutId = R.layout.fragment_chat_more_operation

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        // Only the complaint card is registered, so onViewClick receives clicks from that view
        // alone.
        bindClickEvent(containerView.findViewById<CardView>(R.id.cvComplaint))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.cvComplaint -> viewCallback.onComplaint()
        }
    }

    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {
        fun onComplaint()
    }
}
