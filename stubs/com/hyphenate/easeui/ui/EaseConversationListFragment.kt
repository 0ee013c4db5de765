// Stand-in for the legacy EaseUI kit (com.hyphenate.easeui.ui): the conversations of EMClient's chat
// manager, newest first, under a header the subclass fills; a long press asks to delete one.
package com.hyphenate.easeui.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.EaseUI
import com.hyphenate.util.DateUtils
import java.util.Date

/**
 * Lists EMClient's conversations newest first by last message time, with those that have no
 * messages last, below a header row that addNoticeItemView fills. Each row shows the profile
 * nickname or the id over the last text and its time. onViewCreated finds the header and
 * empty-page stubs by child position and hands them to initHeader and initEmptyPage, then calls
 * setUpView. refresh runs only on resume, on delete and on a notice change, and returns while
 * there is no view. The empty page shows when there are no conversations and no notice item.
 * Unlike the EaseUI list, rows show no avatar or unread count.
 */
open class EaseConversationListFragment : Fragment() {
    protected lateinit var conversationListView: ListView
    private lateinit var titleBar: TextView
    private lateinit var noticeItems: FrameLayout
    private lateinit var emptyPage: View
    private lateinit var conversations: ArrayAdapter<EMConversation>
    private var headerClickListener: EaseConversationHeaderItemClickListener? = null
    private var itemClickListener: EaseConversationListItemClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleBar = TextView(context).apply { text = "会话"; textSize = 18f; setPadding(24, 24, 24, 24) }
        noticeItems = FrameLayout(context)
        conversations = object : ArrayAdapter<EMConversation>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                super.getView(position, convertView, parent).apply {
                    val conversation = getItem(position)!!
                    val id = conversation.conversationId()
                    findViewById<TextView>(android.R.id.text1).text = EaseUI.getInstance().userProfileProvider?.getUser(id)?.nickname ?: id
                    findViewById<TextView>(android.R.id.text2).text =
                        conversation.lastMessage?.let { "${it.text}  ${DateUtils.getTimestampString(Date(it.msgTime))}" }
                }
        }
        conversationListView = ListView(context).apply {
            addHeaderView(noticeItems)
            adapter = conversations
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(ViewStub(context))
            addView(FrameLayout(context).apply {
                addView(conversationListView)
                addView(ViewStub(context))
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as ViewGroup
        initHeader(root.getChildAt(1) as ViewStub)
        emptyPage = initEmptyPage((root.getChildAt(2) as ViewGroup).getChildAt(1) as ViewStub)
        setUpView()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** The header above the list; the stand-in's is empty. */
    protected open fun initHeader(vs: ViewStub) {}

    /** The page shown while there is nothing to list. */
    protected open fun initEmptyPage(vs: ViewStub): View {
        vs.layoutResource = android.R.layout.simple_list_item_1
        return (vs.inflate() as TextView).apply { text = "暂无会话"; gravity = Gravity.CENTER }
    }

    /** Wires the list: a tap goes to the header or item click listener, a long press to onWantDeleteChat. */
    protected open fun setUpView() {
        conversationListView.setOnItemClickListener { _, _, position, _ ->
            val headers = conversationListView.headerViewsCount
            if (position < headers) headerClickListener?.onListItemClicked(position)
            else itemClickListener?.onListItemClicked(conversations.getItem(position - headers)!!)
        }
        conversationListView.setOnItemLongClickListener { _, _, position, _ ->
            val headers = conversationListView.headerViewsCount
            if (position >= headers) onWantDeleteChat(conversations.getItem(position - headers)!!)
            position >= headers
        }
    }

    protected open fun onWantDeleteChat(conversation: EMConversation) = deleteChat(conversation)

    protected fun deleteChat(conversation: EMConversation) {
        EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId())
        refresh()
    }

    /** Shows view as the list's first row, in place of the one added before. */
    protected fun addNoticeItemView(view: View) {
        noticeItems.removeAllViews()
        noticeItems.addView(view)
        refresh()
    }

    fun hideTitleBar() {
        titleBar.visibility = View.GONE
    }

    fun setConversationListHeaderClickListener(listener: EaseConversationHeaderItemClickListener) {
        headerClickListener = listener
    }

    fun setConversationListItemClickListener(listener: EaseConversationListItemClickListener) {
        itemClickListener = listener
    }

    private fun refresh() {
        if (view == null) return
        conversations.clear()
        conversations.addAll(EMClient.getInstance().chatManager().allConversations.values
            .sortedByDescending { it.lastMessage?.msgTime ?: 0L })
        val empty = conversations.isEmpty && noticeItems.childCount == 0
        emptyPage.visibility = if (empty) View.VISIBLE else View.GONE
        conversationListView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    interface EaseConversationHeaderItemClickListener {
        fun onListItemClicked(position: Int)
    }

    interface EaseConversationListItemClickListener {
        fun onListItemClicked(conversation: EMConversation)
    }
}
