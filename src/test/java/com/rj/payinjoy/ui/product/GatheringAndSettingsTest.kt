/*
 * Drives the QR code gathering page, the arrival settings page, and the product rate and
 * open-proxy pages against a backend started once for the class, with a login before each test.
 * Pages are opened through Navigator from the application context and launched from the intent the
 * application recorded. Payments are made by calling the logic API on the app's thread executor
 * and blocking. The test then moves the main looper's clock forward so the page's timers fire and
 * its records reload. The code on screen is read from the gathering fragment's first cell through
 * reflection.
 */
package com.rj.payinjoy.ui.product

import android.Manifest
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.started
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.QRCodeInfo
import com.rj.payinjoy.ui.common.ScanQRCodeActivity
import com.rj.payinjoy.ui.product.cell.QRCodeCell
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The QR code gathering page, the arrival settings, and the rate and proxy pages. */
@RunWith(RobolectricTestRunner::class)
class GatheringAndSettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = BackendServer.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() = Screens.login()

    /** The code the page shows now: the first cell's. */
    private fun shownCode(page: Activity): QRCodeInfo {
        // Expects exactly one GatheringByQRCodeFragment; single throws if the page holds none or
        // several.
        val fragment = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GatheringByQRCodeFragment>().single()
        val cell = fragment.initialViewData!!.first() as QRCodeCell
        // The cell keeps its QRCodeInfo in a private field named item; renaming that field breaks
        // this helper at run time, not at compile time.
        return QRCodeCell::class.java.getDeclaredField("item").apply { isAccessible = true }.get(cell) as QRCodeInfo
    }

    @Test
    fun qrGatheringShowsTheCodeAndItsPaymentsAndRefreshesToANewCode() {
        Navigator.jumpToGatheringByQRCodePage(app, "88", "北京市")
        val page = Screens.launch<Activity>(started())
        Screens.waitForText(page, "88.00")
        val code = shownCode(page)
        // The cast throws if the image view holds any other drawable, so this also checks that the
        // code was drawn as a bitmap.
        assertNotNull((page.findViewById<ImageView>(R.id.ivQRCode).drawable as BitmapDrawable).bitmap)

        // A payer pays to this code; the records reload on the page's 5 s timer.
        API.LOGIC.getCashByScan("PAYER-CODE", 88.0, code.qrCodeNo).subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()
        Screens.waitUntil("the payment in the records") {
            // Moving the looper clock inside the poll lets every check run at least one more
            // refresh before the text is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            Screens.shows(page, "¥88.00")
        }

        // Once the code expires its mask shows; tapping it gives a new code for the same amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        Screens.waitUntil("the expiry mask") { page.findViewById<View>(R.id.clQRCodeOvertime).isShown }
        page.findViewById<View>(R.id.clQRCodeOvertime).performClick()
        // The helper is called inside the poll so each check reads the current first cell rather
        // than the one captured before the tap.
        Screens.waitUntil("a new code") { shownCode(page).qrCodeNo != code.qrCodeNo }
        // The delta of 0.0 demands exactly the 88 the page was opened with, so the new code keeps
        // the amount.
        assertEquals(88.0, shownCode(page).amount, 0.0)

        // The records now follow the new code: a payment to it lists.
        API.LOGIC.getCashByScan("PAYER-CODE", 12.5, shownCode(page).qrCodeNo).subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()
        Screens.waitUntil("the new code's payment in the records") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            Screens.shows(page, "¥12.50")
        }
    }

    @Test
    fun scanningAPayersCodeCollectsTheCodesAmount() {
        // Granted on the application shadow before the page is opened, so the scan page can use
        // the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Navigator.jumpToGatheringByQRCodePage(app, "66", "北京市")
        val page = Screens.launch<Activity>(started())
        Screens.waitForText(page, "66.00")
        page.findViewById<View>(R.id.ivMoreOperation).performClick()
        // The scan page is run through pickFor with an empty action, inside cameraSees with the
        // given payer code, and its result returns to the gathering page.
        Screens.cameraSees("134567890123456789") { Screens.pickFor<ScanQRCodeActivity>(page) { } }
        Screens.toastIs("收款成功")
        Screens.waitUntil("the payment in the records") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // The collected amount is the 66 the page was opened with, so that figure is what the
            // records must list.
            Screens.shows(page, "¥66.00")
        }
    }

    @Test
    fun theSavedArrivalSettingShowsOnReopening() {
        Navigator.jumpToArrivalSettingsPage(app)
        val page = Screens.launch<Activity>(started())
        Screens.clickRow(page, "D0实时到账")
        // D0 has two channels: its channel offers them and the row shows the one picked.
        val d0Channel = { page.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvChannel) }
        d0Channel().performClick()
        Screens.clickRow(ShadowDialog.getLatestDialog().window!!.decorView, "通道二", exact = true)
        Screens.waitUntil("the picked channel") { d0Channel().text.toString() == "通道二" }
        page.findViewById<View>(R.id.btnCommit).performClick()
        // The page finishes after the save, so waiting for that keeps the second opening from
        // starting before the setting was stored.
        Screens.waitUntil("the save") { page.isFinishing }
        Navigator.jumpToArrivalSettingsPage(app)
        val again = Screens.launch<Activity>(started())
        Screens.waitForText(again, "D0实时到账")
        val rows = again.findViewById<RecyclerView>(R.id.recycler_view)
        // Only the first two child rows are read; the second, the D0 row picked above, must be
        // checked and the first must not.
        assertEquals(listOf(false, true), (0..1).map { rows.getChildAt(it).findViewById<RadioButton>(R.id.rbCheck).isChecked })
        assertEquals("通道二", rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvChannel).text.toString())
    }

    @Test
    fun productRatesOpenProxyAndUpgradeToProxy() {
        Navigator.jumpToProductRatePage(app)
        val rates = Screens.launch<Activity>(started())
        Screens.waitForText(rates, "闪付")
        // The first argument puts every visible text in the failure message.
        assertTrue(Screens.texts(rates).toString(), Screens.shows(rates, "快捷支付") && Screens.shows(rates, "0.6"))
        // The fee tip's link opens the arrival settings page.
        val tip = rates.findViewById<TextView>(R.id.rtvFeeTip)
        assertTrue(tip.isShown)
        (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java).single().onClick(tip)
        Screens.waitForText(Screens.launch(started()), "D0实时到账")

        Navigator.jumpToOpenProxyPage(app)
        val open = Screens.launch<Activity>(started())
        open.findViewById<View>(R.id.btnIWantBeProxy).performClick()
        val upgrade = Screens.launch<Activity>(started())
        Screens.waitForText(upgrade, "V1服务商直推")
        assertTrue(Screens.shows(upgrade, "推荐好友升级"))
        // The upgrade page must be a newly launched activity, not the open-proxy page again.
        assertNotEquals(open, upgrade)
    }
}
