/*
 * Logs in, opens the QR-code background list from the application context, taps its second
 * background and checks the preview that opens. The download button must save a readable picture
 * whose path a toast reports, and the share-to-circle button must pass a decodable image file to
 * ShareAction.
 */
package com.rj.payinjoy.ui.spread

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kelin.okpermission.OkPermission
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.find
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PosterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    @Test
    fun posterPreviewSavesAPictureAndSharesIt() {
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*OkPermission.permission_group.EXTERNAL_STORAGE)
        Navigator.jumpToQRCodeBackgroundListPage(app)
        val grid = Screens.launch<Activity>(shadowOf(app).nextStartedActivity)
        // Child 1 is clicked next, so at least two items must be laid out. A list that is not
        // there yet counts as zero.
        Screens.waitUntil("the backgrounds") { (find(grid.window.decorView) { it is RecyclerView } as RecyclerView?)?.childCount ?: 0 >= 2 }
        (find(grid.window.decorView) { it is RecyclerView } as RecyclerView).getChildAt(1).performClick()
        val preview = Screens.next<Activity>(grid)

        preview.findViewById<View>(R.id.btnDownloadPicture).performClick()
        Screens.waitUntil("the saved picture, not ${ShadowToast.getTextOfLatestToast()}") { ShadowToast.getTextOfLatestToast()?.startsWith("图片已保存至") == true }
        // The toast's text after the prefix is the saved file's path.
        val saved = BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().removePrefix("图片已保存至"))
        // The poster has the layout's 300dp width, and its top is the background, not the white behind the QR code.
        assertEquals(300, saved.width)
        // OR-ing 0x0f into each channel turns near-white pixels into pure white, so a corner such
        // as 0xF5F8FA also fails the check.
        assertNotEquals(Color.WHITE, saved.getPixel(10, 10) or 0x0f0f0f)

        // This count is taken before the click, so the wait below passes only on a share that this
        // click adds.
        val shares = ShareAction.shared.size
        preview.findViewById<View>(R.id.btnShareToCircle).performClick()
        Screens.waitUntil("the share") { ShareAction.shared.size > shares }
        assertNotNull(BitmapFactory.decodeFile(((ShareAction.shared.last().media as UMImage).source as File).path))
    }
}
