/*
 * Builds the feedback form view. On binding, it fills the subtitle, input hint and submit button
 * label from the callback's FeedBackDeCoupler, sets up the toolbar and registers the submit button
 * for clicks. On a submit click, it reads the text field and passes non-empty text to the
 * callback's onFeedback, so the host decides both the wording and what happens with the feedback.
 */
package com.rj.payinjoy.ui.auth

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar

import com.rj.payinjoy.R
import com.rj.payinjoy.decoupler.FeedBackDeCoupler
import com.rj.payinjoy.domainimpl.getStringText
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.ToastUtil

class FeedbackDelegate : BaseViewDelegate<FeedbackDelegate.Callback>() {

    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {

        /**
         * Receives the text from the feedback field when submit is pressed; it is never empty.
         */
        fun onFeedback(issues: String)

        val deCoupler: FeedBackDeCoupler

    }

    override val rootLayoutId: Int = R.layout.fragment_feedback

    /**
     * No page state flags are set for this view.
     */
    override var pageStateFlags: Int = 0

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        val deCoupler=viewCallback.deCoupler

        containerView.findViewById<TextView>(R.id.tvWelcome).text = deCoupler.subTitle

        containerView.findViewById<AppCompatEditText>(R.id.etFeedback).hint = deCoupler.inputHint

        containerView.findViewById<Button>(R.id.btnCommit).text = deCoupler.buttonText

        resetToolbar(
            containerView.findViewById<Toolbar>(R.id.tbToolbar),
            containerView.findViewById<TextView>(R.id.tvToolbarTitle)
        )
        //绑定点击事件
        bindClickEvent(containerView.findViewById<Button>(R.id.btnCommit))
    }



    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnCommit -> {
                val issues = containerView.findViewById<AppCompatEditText>(R.id.etFeedback).getStringText()
                // Empty text stops here with a toast, so onFeedback is not called.
                if (issues.isEmpty()) {
                    ToastUtil.showShortToast("您还没有输入任何内容")
                    return
                }
                viewCallback.onFeedback(issues)
            }
        }
    }

}
