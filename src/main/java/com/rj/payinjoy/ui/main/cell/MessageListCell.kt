/*
 * Binds one MessageItem to a message-center row. The list framework inflates cell_message_list and
 * calls onBindData to fill the avatar, title, time, content and unread marker. Because
 * itemClickable is true, taps on the row go to onItemClick.
 */
package com.rj.payinjoy.ui.main.cell

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.MessageItem
import com.rj.payinjoy.ui.base.listcell.SimpleCell
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.netWorkAvatar
import com.rj.payinjoy.util.setVisibleOrGone

/**
 *描述:消息中心列表Cell
 */
class MessageListCell(val item: MessageItem): SimpleCell() {
    override val itemLayoutRes: Int = R.layout.cell_message_list

    override val itemClickable: Boolean = true

    /**
     * A click only shows a fixed toast; the view, context and position are not used.
     */
    override fun onItemClick(iv: View, context: Context, position: Int) {
        ToastUtil.showShortToast("MessageListCell")
    }

    override fun onBindData(iv: View) {
        iv.apply {
            findViewById<AppCompatImageView>(R.id.ivAvatar)
                .netWorkAvatar(item.avatar)

            findViewById<TextView>(R.id.tvMessageTitle)
                .apply {
                    text = item.title
                }

            findViewById<TextView>(R.id.tvMessageTime)
                .apply {
                    text = item.time
                }

            findViewById<TextView>(R.id.tvMessageContent)
                .apply {
                    text = item.content
                }

            // The unread marker is shown or hidden by item.hasUnread through setVisibleOrGone.
            findViewById<AppCompatImageView>(R.id.ivUnreadRemark)
                .setVisibleOrGone(item.hasUnread)
        }

    }
}
