// Stand-in for the Hyphenate IM SDK (com.hyphenate): the events of incoming messages.
package com.hyphenate

import com.hyphenate.chat.EMMessage

interface EMMessageListener {
    fun onMessageReceived(messages: MutableList<EMMessage>?)
    fun onCmdMessageReceived(messages: MutableList<EMMessage>?)
    fun onMessageRead(messages: MutableList<EMMessage>?)
    fun onMessageDelivered(messages: MutableList<EMMessage>?)
    fun onMessageRecalled(messages: MutableList<EMMessage>?)
    fun onMessageChanged(message: EMMessage?, change: Any?)
}
