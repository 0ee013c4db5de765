/*
 * Robolectric tests of the share-copy page's copy and WeChat share, and of the common web page's
 * URL, title and cookie. shareCopyPage logs in and launches the page from the application's next
 * started intent; the web test uses it only as the page to start from. The share test inspects the
 * last entry of ShareAction.shared after tapping the WeChat row.
 */
package com.rj.payinjoy.ui.common

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.webkit.CookieManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.EnvConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShareCopyAndWebTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun shareCopyPage(): Activity {
        Screens.login()
        Navigator.jumpToShareCopyPage(app)
        return Screens.launch(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun copyingAShareCopyPutsItsTextOnTheClipboard() {
        val page = shareCopyPage()
        Screens.waitForText(page, "收款到账快，费率低，扫码即可注册。")
        page.findViewById<android.view.View>(R.id.tvCopyText).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copy tap must put the shown copy text on the clipboard as the clip's first item.
        assertEquals("收款到账快，费率低，扫码即可注册。", clip.getItemAt(0).text)
    }

    @Test
    fun aShareCopyIsSharedToWeChatWithoutAThumbWhileItsImageHasNotLoaded() {
        val page = shareCopyPage()
        Screens.waitForText(page, "收款到账快，费率低，扫码即可注册。")
        page.findViewById<ImageView>(R.id.ivShareImage).setImageDrawable(null) // as before the picture has arrived
        page.findViewById<View>(R.id.btnShare).performClick()
        // The WeChat row is found in the latest dialog, the one the share button opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvShareToWeiChat).performClick()
        val shared = ShareAction.shared.last()
        assertEquals(SHARE_MEDIA.WEIXIN to "收款到账快，费率低，扫码即可注册。", shared.platform to shared.text)
        // With no image drawn, the shared UMImage must carry no thumb.
        assertNull((shared.media as UMImage).thumbImage)
    }

    @Test
    fun webPageLoadsTheLinkWithItsTitleAndCookie() {
        val url = EnvConfig.getEnv().WEB_BASE_URL + "/agreement/PromotionPolicy.html"
        val from = shareCopyPage()
        // The title and the cookie string are passed with the URL, and the checks below expect all
        // three on the web page.
        Navigator.jumpToCommonWeb(from, url, "推广政策", "token=t-13800000001")
        val page = Screens.next<Activity>(from)
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.wvContent)).lastLoadedUrl)
        assertEquals("推广政策", page.title)
        // CookieManager must hold the passed cookie for the URL once the page has started.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=t-13800000001"))
    }
}
