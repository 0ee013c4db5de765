/*
 * Shows one notice's detail. The notice is read lazily from the fragment's arguments, and a read
 * request for its id is sent in onCreate. Once the view delegate is bound, the notice is handed to
 * it for display.
 */
package com.rj.payinjoy.ui.notice

import android.content.Intent
import android.os.Bundle
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.ui.base.presenter.BaseFragmentPresenter

/**
 * 描述: 公告详情
 */
class NoticeDetailFragment : BaseFragmentPresenter<NoticeDetailDelegate, NoticeDetailDelegate.Callback>() {
    /**
     * This throws if the arguments lack KEY_NOTICE_DETAIL, since casting null to the non-null
     * NoticeItem fails.
     */
    private val notice: NoticeItem by lazy {
        requireArguments().getSerializable(KEY_NOTICE_DETAIL) as NoticeItem
    }

    override val viewCallback: NoticeDetailDelegate.Callback by lazy {
        NoticeDetailDelegateCallback()
    }

    companion object {
        private const val KEY_NOTICE_DETAIL = "key_notice_detail"

        fun setNotice(intent: Intent, item: NoticeItem) {
            intent.putExtra(KEY_NOTICE_DETAIL, item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The request is sent with noToast, and noticeId must be non-null or the !! throws.
        ProxyFactory.createIdProxy { id: Long -> API.LOGIC.readNotice(id) }
            .noToast()
            .request(notice.noticeId!!)
    }

    override fun onViewDelegateBound(vd: NoticeDetailDelegate) {
        super.onViewDelegateBound(vd)

        vd.setNotice(notice)
    }

    private inner class NoticeDetailDelegateCallback : NoticeDetailDelegate.Callback
}
