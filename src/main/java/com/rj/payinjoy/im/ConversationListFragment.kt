/*
 * Shows the chat conversation list with an app toolbar, a delete confirmation and an empty-state
 * page, and puts a platform notice row above the list. The notice is fetched from the server each
 * time the fragment resumes, and once more 100 ms after the view is set up. When the fetch
 * succeeds, a header row is built from the notice and passed to the base list with
 * addNoticeItemView. Taps on the header open the notice list. Taps on a conversation open the chat
 * page with a chat type worked out from the conversation.
 */
package com.rj.payinjoy.im

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.ui.EaseConversationListFragment
import com.hyphenate.util.DateUtils
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.NoticeItem
import com.rj.payinjoy.domainimpl.setMarginTop
import com.rj.payinjoy.tools.statusbar.StatusBarHelper
import com.rj.payinjoy.util.StyleHelper
import java.util.Date

class ConversationListFragment : EaseConversationListFragment() {

    /**
     * Reloads the notice on every resume, so the read badge and text follow changes made on the
     * notice pages.
     */
    override fun onResume() {
        super.onResume()
        onLoadLastOneNotice()
    }

    /**
     * Fills the base header stub with the shared toolbar and pushes it down by the status bar
     * offset. The client menu and the customer-center navigation icon are added only when
     * AppModule.isUserRole() is true.
     */
    override fun initHeader(vs: ViewStub) {
        vs.setLayoutResource(R.layout.layout_common_toolbar)
        vs.inflate()
        requireView().findViewById<TextView>(R.id.tvToolbarTitle).text = "消息"
        val toolbar = requireView().findViewById<Toolbar>(R.id.tbToolbar)
        toolbar.setMarginTop(StatusBarHelper.getNavigationBarOffsetPx(toolbar.context))
        if (AppModule.isUserRole()) {
            toolbar.inflateMenu(R.menu.menu_my_client)
            toolbar.setOnMenuItemClickListener {
                Navigator.jumpToMyClientPage(requireActivity())
                true
            }
            toolbar.setNavigationIcon(R.drawable.ic_customer_black)
            toolbar.setNavigationOnClickListener(View.OnClickListener {
                Navigator.jumpToCustomerCenterPage(requireActivity())
            })
        }
    }

    /**
     * Deletes only after the user confirms. A false result from the dialog leaves the conversation
     * unchanged.
     */
    override fun onWantDeleteChat(conversation: EMConversation) {
        StyleHelper.showIconTextTitleConfirmDialog(requireActivity(), R.drawable.ic_right_theme,
                "确认删除该消息吗？", "点击“确认”后无法恢复，请谨慎操作！") {
            if (it) {
                deleteChat(conversation)
            }
        }

    }

    override fun setUpView() {
        super.setUpView()
        // Only header position 0 reacts, and it opens the notice list; taps at any other header
        // position do nothing.
        setConversationListHeaderClickListener(object : EaseConversationHeaderItemClickListener {
            override fun onListItemClicked(position: Int) {
                if (position == 0) {
                    Navigator.jumpToNoticeListPage(requireActivity())
                }
            }
        })
        setConversationListItemClickListener(object : EaseConversationListItemClickListener {
            override fun onListItemClicked(conversation: EMConversation) {
                val conversationId = conversation.conversationId()
                // A conversation whose id equals the logged-in user's own id is ignored and never
                // opens a chat page.
                if (conversationId == EMClient.getInstance().currentUser) {
                    return
                }
                // Chat type: a one-to-one conversation stays 1. A group whose type is ChatRoom
                // becomes 3. Any other group becomes 2.
                var chatType = 1
                if (conversation.isGroup) {
                    if (conversation.type == EMConversation.EMConversationType.ChatRoom) {
                        // chat room
                        chatType = 3
                    } else {
                        chatType = 2
                    }
                }
                Navigator.jumpToChatPage(requireActivity(), conversationId, chatType)
            }
        })
        // Loads the notice a second time after a 100 ms delay on the main looper, in addition to
        // the load in onResume.
        Handler().postDelayed({
            onLoadLastOneNotice()
        }, 100)
    }

    /**
     * Requests the latest notice without error toasts. A failed request adds no header row.
     */
    private fun onLoadLastOneNotice() {
        ProxyFactory.createProxy { API.LOGIC.getLastOneNotice() }
                .noToast()
                .onSuccess { notice: NoticeItem ->
                    val headerItemView = LayoutInflater.from(context)
                            .inflate(R.layout.item_conversation_extra_header, conversationListView, false)
                    headerItemView.findViewById<AppCompatImageView>(R.id.ivAvatar).setImageResource(R.drawable.ic_trumpet)
                    headerItemView.findViewById<TextView>(R.id.tvMessageTitle).text = "平台公告"
                    // The unread badge shows only when isRead is exactly false. Both true and null
                    // hide it.
                    headerItemView.findViewById<TextView>(R.id.tvUnreadCount).visibility = if (notice.isRead != false) View.GONE else View.VISIBLE
                    // With a null createTime, the time field keeps whatever the layout sets.
                    notice.createTime?.let {
                        headerItemView.findViewById<TextView>(R.id.tvMessageTime).text = DateUtils.getTimestampString(Date(it))
                    }
                    headerItemView.findViewById<TextView>(R.id.tvMessageContent).text = notice.noticeName
                    addNoticeItemView(headerItemView)
                }.request()
    }

    /**
     * The returned view is what the base class shows when there are no conversations.
     */
    override fun initEmptyPage(vs: ViewStub): View {
        vs.setLayoutResource(R.layout.state_layout_common)
        val emptyView = vs.inflate()
        requireView().findViewById<TextView>(R.id.tvStatePageTitle).text = "暂无聊天数据"
        return emptyView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // hide titleBar
        hideTitleBar()

    }
}
