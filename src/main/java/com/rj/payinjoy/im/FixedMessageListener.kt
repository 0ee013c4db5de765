/*
 * Wraps the SDK message listener so that every callback reaches subclasses on the main thread.
 * Each SDK callback is final. If it arrives on the main thread, it calls the matching *Fixed
 * method directly. Otherwise it posts a Message to a main-looper Handler, tagged with a WHAT code,
 * and handleMessage dispatches it to the same method. Subclasses override only the *Fixed methods,
 * which do nothing by default.
 */
package com.rj.payinjoy.im

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.EaseUI

/**
 * @description 回调函数运行在主线程
 */
abstract class FixedMessageListener : EMMessageListener {

    /**
     * Message.obj holds a single object, so onMessageChanged's two arguments travel together in
     * this pair.
     */
    private data class MessageWrapper(val message: EMMessage?, val change: Any?)

    /**
     * Bound to the main looper, so handleMessage and the *Fixed calls it makes run on the UI
     * thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_ON_MESSAGE_RECEIVED -> {
                    val messages = msg.getObj<List<EMMessage>>()
                    // The notifier tone and vibration run only on this posted path. Messages
                    // received directly on the main thread skip them.
                    messages?.forEach { message ->
                        // play tone
                        EaseUI.getInstance().notifier.vibrateAndPlayTone(message)
                    }
                    onMessageReceivedFixed(messages)
                }
                WHAT_ON_CMD_MESSAGE_RECEIVED -> onCmdMessageReceivedFixed(msg.getObj())
                WHAT_ON_MESSAGE_READ -> onMessageReadFixed(msg.getObj())
                WHAT_ON_MESSAGE_DELIVERED -> onMessageDeliveredFixed(msg.getObj())
                WHAT_ON_MESSAGE_RECALLED -> onMessageRecalledFixed(msg.getObj())
                WHAT_ON_MESSAGE_CHANGED -> {
                    val wrapper = msg.getObj<MessageWrapper>()
                    onMessageChangedFixed(wrapper?.message, wrapper?.change)
                }
            }
        }
    }

    /**
     * Compares the calling thread's looper with the main one. A thread without a looper returns
     * null here, so it counts as a background thread.
     */
    private fun isUIThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * T is erased, so this cast is not checked at this point. A null obj yields null, and a wrong
     * type would fail only where the value is used.
     */
    private fun <T> Message.getObj(): T? {
        return obj as? T
    }

    /**
     * Final, so subclasses cannot skip the thread switch. The same list object is handed on, not
     * copied.
     */
    final override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        if (isUIThread()) {
            onMessageReceivedFixed(messages)
        } else {
            handler.sendMessage(Message.obtain(handler, WHAT_ON_MESSAGE_RECEIVED, messages))
        }
    }

    final override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        if (isUIThread()) {
            onCmdMessageReceivedFixed(messages)
        } else {
            handler.sendMessage(Message.obtain(handler, WHAT_ON_CMD_MESSAGE_RECEIVED, messages))
        }
    }

    final override fun onMessageRead(messages: MutableList<EMMessage>?) {
        if (isUIThread()) {
            onMessageReadFixed(messages)
        } else {
            handler.sendMessage(Message.obtain(handler, WHAT_ON_MESSAGE_READ, messages))
        }
    }

    final override fun onMessageDelivered(messages: MutableList<EMMessage>?) {
        if (isUIThread()) {
            onMessageDeliveredFixed(messages)
        } else {
            handler.sendMessage(Message.obtain(handler, WHAT_ON_MESSAGE_DELIVERED, messages))
        }
    }

    final override fun onMessageRecalled(messages: MutableList<EMMessage>?) {
        if (isUIThread()) {
            onMessageRecalledFixed(messages)
        } else {
            handler.sendMessage(Message.obtain(handler, WHAT_ON_MESSAGE_RECALLED, messages))
        }
    }

    final override fun onMessageChanged(message: EMMessage?, change: Any?) {
        if (isUIThread()) {
            onMessageChangedFixed(message, change)
        } else {
            handler.sendMessage(Message.obtain(handler, WHAT_ON_MESSAGE_CHANGED, MessageWrapper(message, change)))
        }
    }

    /**
     * Default no-op. Subclasses override whichever *Fixed methods they need.
     */
    open fun onMessageReceivedFixed(messages: List<EMMessage>?) {

    }

    open fun onCmdMessageReceivedFixed(messages: List<EMMessage>?) {

    }

    open fun onMessageReadFixed(messages: List<EMMessage>?) {

    }

    open fun onMessageDeliveredFixed(messages: List<EMMessage>?) {

    }

    open fun onMessageRecalledFixed(messages: List<EMMessage>?) {

    }

    open fun onMessageChangedFixed(message: EMMessage?, change: Any?) {

    }

    /**
     * Each WHAT code must be distinct, because handleMessage picks the callback by this value
     * alone.
     */
    companion object {
        private const val WHAT_ON_MESSAGE_RECEIVED = 1
        private const val WHAT_ON_CMD_MESSAGE_RECEIVED = 2
        private const val WHAT_ON_MESSAGE_READ = 3
        private const val WHAT_ON_MESSAGE_DELIVERED = 4
        private const val WHAT_ON_MESSAGE_RECALLED = 5
        private const val WHAT_ON_MESSAGE_CHANGED = 6
    }
}
