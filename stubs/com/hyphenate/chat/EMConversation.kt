// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a conversation with its messages, in memory.
package com.hyphenate.chat

class EMConversation(private val id: String, val type: EMConversationType = EMConversationType.Chat) {
    val allMessages = mutableListOf<EMMessage>()

    val lastMessage: EMMessage?
        get() = allMessages.lastOrNull()

    val isGroup: Boolean
        get() = type != EMConversationType.Chat

    fun conversationId() = id

    enum class EMConversationType { Chat, GroupChat, ChatRoom }
}
