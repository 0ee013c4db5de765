// Stand-in for the legacy EaseUI kit (com.hyphenate.easeui.ui): a chat with the user named by the
// "userId" argument: title bar, message list and input box; sent messages go to EMClient's chat manager.
package com.hyphenate.easeui.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.domain.EaseUser

/**
 * Shows a text-only chat, in views built in code, with the user the "userId" argument names. The
 * title is the profile provider's nickname, or else the name. Each non-blank send goes to
 * EMClient's chat manager, and the list is then rebuilt from that conversation. Unlike the EaseUI
 * fragment, nothing here listens for incoming messages, so the list changes only when the view is
 * created and on send.
 */
open class EaseChatFragment : Fragment() {
    protected lateinit var toChatUsername: String
    private lateinit var titleBar: TextView
    private lateinit var messages: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toChatUsername = requireArguments().getString("userId")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleBar = TextView(context).apply { textSize = 18f; setPadding(24, 24, 24, 24) }
        messages = ArrayAdapter(context, android.R.layout.simple_list_item_1)
        val input = EditText(context).apply { hint = "输入消息" }
        val send = Button(context).apply {
            text = "发送"
            setOnClickListener {
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) {
                    EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername))
                    input.setText("")
                    showMessages()
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(ListView(context).also { it.adapter = messages }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(LinearLayout(context).apply {
                addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(send)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetTitle(getUserFromLocal(toChatUsername)?.nickname ?: toChatUsername)
        showMessages()
    }

    private fun showMessages() {
        messages.clear()
        messages.addAll(EMClient.getInstance().chatManager().getConversation(toChatUsername).allMessages
            .map { "${getUserFromLocal(it.from)?.nickname ?: it.from}: ${it.text}" })
    }

    open fun onSetTitle(title: String) {
        titleBar.text = title
    }

    /** The profile of a user in the chat, from EaseUI's profile provider. */
    open fun getUserFromLocal(username: String?): EaseUser? =
        username?.let { EaseUI.getInstance().userProfileProvider?.getUser(it) }

    fun hideTitleBar() {
        titleBar.visibility = View.GONE
    }

    /** Runs what needs the permissions (text chat needs none). */
    open fun onApplyPermissions(runnable: Runnable?, vararg permissions: String) {
        runnable?.run()
    }

    open fun onCheckPermissions(vararg permissions: String): Boolean = true
}
