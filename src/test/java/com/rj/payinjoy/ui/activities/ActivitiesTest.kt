/*
 * Drives the activities list and the red packet pages under Robolectric, with the backend that
 * Screens.backend starts once for the class. Each test signs in with Screens.login and opens a
 * page through Navigator. It then taps by visible text, and checks either the intent that was
 * started or the text and dialog that appear.
 */
package com.rj.payinjoy.ui.activities

import android.app.Activity
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.click
import com.rj.payinjoy.Screens.clickRow
import com.rj.payinjoy.Screens.waitForText
import com.rj.payinjoy.Screens.waitUntil
import com.rj.payinjoy.ui.common.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 16: the activities list and the red packet pages. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Screens.backend()
    }

    @Test
    fun anActivityRowOpensItsPageInTheWebView() {
        Screens.login()
        val list = Screens.start<Activity>(Navigator::jumpToActivitiesListPage)
        clickRow(list, "新人红包")

        // The started intent is read from the application's shadow first and from the list
        // activity's shadow only when that returns null. The check therefore holds whichever
        // context the row click starts the web page from.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(list).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // Only the URL's ending is compared, so any host in front of the path passes.
        assertTrue(started.getStringExtra("key_web_url")!!.endsWith("/h5/activity.html"))
    }

    @Test
    fun drawingARedPacketShowsItsAmountThenShareAndTheDetailList() {
        Screens.login()
        val page = Screens.start<Activity>(Navigator::jumpToRedPacketPage)
        click(page, "拼个手气吧")
        waitForText(page, "8.8")

        click(page, "向我的朋友炫耀吧")
        waitUntil("the share dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }

        val detail = Screens.start<Activity>(Navigator::jumpToRedPacketDetailPage)
        waitForText(detail, "新人红包")
    }
}
