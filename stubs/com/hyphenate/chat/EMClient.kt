// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat; the served SDK needs Android native
// libraries and the IM server): logs in with the IM credentials the backend hands out and keeps
// conversations and messages in memory.
package com.hyphenate.chat

import com.hyphenate.EMCallBack

class EMClient private constructor() {
    private val chatManager = EMChatManager()
    private val groupManager = EMGroupManager()

    /** The logged-in IM user, null when logged out. */
    var currentUser: String? = null
        private set

    val isConnected: Boolean
        get() = currentUser != null

    /** The HMS push token last handed to the (absent) IM server. */
    var hmsPushToken: String? = null
        private set

    /** The stand-in writes no SDK log, so this changes nothing. */
    fun setDebugMode(debugMode: Boolean) {}

    /** Any non-blank user name and password log in, at once on the calling thread. */
    fun login(username: String, password: String, callback: EMCallBack) {
        if (username.isBlank() || password.isBlank()) {
            callback.onError(ERROR_INVALID_USER_NAME_OR_PASSWORD, "user name or password is empty")
        } else {
            currentUser = username
            callback.onSuccess()
        }
    }

    /** Logs out and forgets the conversations; 0 means success. */
    fun logout(unbindToken: Boolean): Int {
        currentUser = null
        chatManager.clear()
        return 0
    }

    fun chatManager() = chatManager

    fun groupManager() = groupManager

    fun sendHMSPushTokenToServer(token: String) {
        hmsPushToken = token
    }

    companion object {
        const val ERROR_INVALID_USER_NAME_OR_PASSWORD = 202
        private val instance = EMClient()

        @JvmStatic
        fun getInstance() = instance
    }
}

class EMChatManager internal constructor() {
    private val conversations = linkedMapOf<String, EMConversation>()

    val allConversations: Map<String, EMConversation>
        get() = conversations

    /** Conversations are in memory already: nothing to load. */
    fun loadAllConversations() {}

    fun getConversation(username: String) = conversations.getOrPut(username) { EMConversation(username) }

    fun sendMessage(message: EMMessage) {
        getConversation(message.to).allMessages.add(message)
    }

    fun deleteConversation(username: String) {
        conversations.remove(username)
    }

    internal fun clear() = conversations.clear()
}

class EMGroupManager internal constructor() {
    /** The stand-in has no groups. */
    fun loadAllGroups() {}
}
