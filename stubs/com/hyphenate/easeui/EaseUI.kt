// Stand-in for the legacy EaseUI kit (com.hyphenate.easeui, not served; the served kit has another
// API): where the chat screens find user profiles, and the new-message notifier.
package com.hyphenate.easeui

import android.content.Context
import android.os.Vibrator
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.domain.EaseUser

class EaseUI private constructor() {
    var userProfileProvider: EaseUserProfileProvider? = null
        private set

    lateinit var notifier: EaseNotifier
        private set

    /** Sets up once: true the first time, false after. The options are for the IM server, which the stand-in has not. */
    fun init(context: Context, options: EMOptions?): Boolean {
        if (this::notifier.isInitialized) return false
        notifier = EaseNotifier(context.applicationContext)
        return true
    }

    fun setUserProfileProvider(provider: EaseUserProfileProvider) {
        userProfileProvider = provider
    }

    fun interface EaseUserProfileProvider {
        fun getUser(username: String): EaseUser?
    }

    /** Vibrates for a message from someone else (the stand-in plays no tone). */
    class EaseNotifier(private val context: Context) {
        fun vibrateAndPlayTone(message: EMMessage) {
            if (message.from != EMClient.getInstance().currentUser) {
                @Suppress("DEPRECATION")
                (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(200)
            }
        }
    }

    companion object {
        private val instance = EaseUI()

        @JvmStatic
        fun getInstance() = instance
    }
}
