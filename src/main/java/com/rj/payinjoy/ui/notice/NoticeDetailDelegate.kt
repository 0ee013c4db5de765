/*
 * Notice detail view: once the layout is inflated into containerView, setNotice copies the
 * notice's name and content into two text views.
 */
package com.rj.payinjoy.ui.notice

import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate

/**
 * 描述: 公告详情
 */
class NoticeDetailDelegate : BaseViewDelegate<NoticeDetailDelegate.Callback>() {
    override val rootLayoutId: Int = R.layout.fragment_notice_detail

    /**
     * containerView must already be built, so call this only after the delegate is bound.
     */
    fun setNotice(noticeItem: NoticeItem) {
        containerView.findViewById<TextView>(R.id.tvNoticeName).apply {
            text = noticeItem.noticeName
        }
        containerView.findViewById<TextView>(R.id.tvNoticeContent).apply {
            text = noticeItem.noticeContent
        }
    }

    interface Callback : BaseViewDelegateCallback
}
