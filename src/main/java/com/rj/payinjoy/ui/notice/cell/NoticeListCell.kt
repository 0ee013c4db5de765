/*
 * Renders one notice as a clickable list row: onBindData fills the time, name and content text
 * views from the wrapped NoticeItem, and a tap on the container view opens the notice detail page
 * with that same item.
 */
package com.rj.payinjoy.ui.notice.cell

import android.content.Context
import android.view.View
import android.widget.TextView

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.domainimpl.formatDate
import com.rj.payinjoy.ui.base.listcell.SimpleCell

class NoticeListCell(val item: NoticeItem) : SimpleCell() {

    override val itemLayoutRes: Int
        get() = R.layout.cell_notice_list

    override val itemClickable: Boolean
        get() = true

    override fun getItemClickableViewId(): Int = R.id.llNoticeContainer

    override fun onBindData(iv: View) {
        // A null createTime leaves this view with null text instead of a formatted date.
        iv.findViewById<TextView>(R.id.tvNoticeTime).text = item.createTime?.formatDate("yyyy-MM-dd HH:mm:ss")

        iv.findViewById<TextView>(R.id.tvNoticeName).text = item.noticeName

        iv.findViewById<TextView>(R.id.tvNoticeContent).text = item.noticeContent
    }

    override fun onItemClick(iv: View, context: Context, position: Int) {
        Navigator.jumpToNoticeDetailPage(context, item)
    }
}
