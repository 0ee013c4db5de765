package com.rj.payinjoy.im

import android.app.Activity
import android.widget.EditText
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.click
import com.rj.payinjoy.Screens.waitForText
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.tools.statistics.StatisticsHelper
import com.rj.payinjoy.ui.main.MainActivity
import com.hyphenate.chat.EMClient
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 14: chatting with a client, and the conversation in the manager's message tab. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Screens.backend()
    }

    @Test
    fun aSentMessageShowsInTheChatAndItsConversationInTheMessageTab() {
        // As the splash does once the user agreement is accepted.
        val app = RuntimeEnvironment.getApplication()
        StatisticsHelper.setAgreedUserAgreement()
        ImHelper.init(app, EnvConfig.getEnv())
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW, im = true)

        val chat = Screens.start<Activity> { Navigator.jumpToChatPage(it, "im13800000001") }
        waitForText(chat, "小张")
        (Screens.find(chat.window.decorView) { it is EditText } as EditText).setText("明天见")
        click(chat, "发送")
        waitForText(chat, "明天见")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        click(main, "消息")
        waitForText(main, "明天见")
        waitForText(main, "小张") // the client's name from the IM users that the IM login stored

        // After the IM logout that signing out does, the chat's reconnect check on resume logs no one in.
        ImHelper.logout()
        ImHelper.checkConnectStatusAndRetry()
        assertNull(EMClient.getInstance().currentUser)
    }
}
