// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a text message.
package com.hyphenate.chat

class EMMessage(val from: String?, val to: String, val text: String) {
    val msgTime = System.currentTimeMillis()

    companion object {
        fun createTxtSendMessage(content: String, username: String) =
            EMMessage(EMClient.getInstance().currentUser, username, content)
    }
}
