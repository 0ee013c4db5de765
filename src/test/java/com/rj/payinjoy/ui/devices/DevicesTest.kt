/*
 * Robolectric tests for binding devices by typed number and by QR scan, and for the manager's
 * labels, device codes, allotment and not-bound list. Besides the class-level call, each test
 * calls Screens.backend again and logs in at its start. Allotment is checked through store(),
 * which reads the device manager data from the API, while everything else is checked on screen.
 * bind types a number and taps the bind button; myDevicesShow opens a fresh device list and waits
 * for a given number's row.
 */
package com.rj.payinjoy.ui.devices

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.find
import com.rj.payinjoy.Screens.tap
import com.rj.payinjoy.Screens.toastIs
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.ui.common.ScanQRCodeActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DevicesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun bind(page: Activity, number: String) {
        // An empty number is allowed here so the empty-input refusal can be triggered.
        page.findViewById<EditText>(R.id.etDevicesNo).setText(number)
        tap(page, R.id.btnBindDevice)
    }

    private fun myDevicesShow(number: String) =
        Screens.waitForText(Screens.start<Activity> { Navigator.jumpToMyDevicesPage(it) }, "设备编号/激活码 $number")

    @Test
    fun myDevicesBindByNumberRefusesEmptyAndUnknown() {
        Screens.backend()
        Screens.login()
        // The default user's list shows QC20261105001, so the empty list the manager sees next is
        // that account's own and not a shared one.
        Screens.waitForText(Screens.start<Activity> { Navigator.jumpToMyDevicesPage(it) }, "QC20261105001")
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)
        val devices = Screens.start<Activity> { Navigator.jumpToMyDevicesPage(it) }
        Screens.waitForText(devices, "您还没有添加设备/激活码")
        devices.findViewById<View>(R.id.btnAddDevice).performClick()
        val page = Screens.next<Activity>(devices)
        bind(page, "")
        // The expected toast is read from the app's resources, so the check follows the resource's
        // text.
        toastIs(app.getString(R.string.please_input_devices_no))
        bind(page, "NO-SUCH-DEVICE")
        // An unknown number is refused with the server's not-found message, and the page stays
        // open.
        toastIs("设备号不存在")
        bind(page, "QR20261201001")
        // A known number closes the bind page, and a new device list must show it.
        Screens.waitUntil("the bind page to close") { page.isFinishing }
        myDevicesShow("QR20261201001")
    }

    @Test
    fun bindByScanningQrImage() {
        Screens.backend()
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)
        // Camera permission is granted before the scan page is opened.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val page = Screens.start<Activity> { Navigator.jumpToBindDevicesPage(it) }
        page.findViewById<View>(R.id.ivScanDevicesNo).performClick()
        // The framed URL ends in QR20261201002, and only that last part is expected in the number
        // field.
        Screens.cameraSees("https://pay.example/device/QR20261201002") {
            Screens.pickFor<ScanQRCodeActivity>(page) { } // the scan page decodes the camera's frame and finishes
        }
        Screens.waitUntil("the scanned number") { page.findViewById<EditText>(R.id.etDevicesNo).text.toString() == "QR20261201002" }
        page.findViewById<View>(R.id.btnBindDevice).performClick()
        Screens.waitUntil("the bind page to close") { page.isFinishing }
        myDevicesShow("QR20261201002")
    }

    @Test
    fun managerLabelsDeviceCodesAllotmentAndNotBoundList() {
        Screens.backend()
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)
        val first = Screens.start<Activity> { Navigator.jumpToDeviceManagerPage(it) }
        // The manager page opens with a count of 5个 and the 标准费率 label.
        Screens.waitForText(first, "5个")
        assertTrue(Screens.shows(first, "标准费率"))

        // create a label with its rates
        first.findViewById<View>(R.id.btnGoCreate).performClick()
        val create = Screens.next<Activity>(first)
        Screens.waitForText(create, "快捷支付")
        create.findViewById<EditText>(R.id.etLabelName).setText("优惠费率")
        // Saving must toast 保存成功 and close the label page, and a reopened manager page then lists
        // the new label.
        create.findViewById<View>(R.id.btnCreate).performClick()
        toastIs("保存成功")
        Screens.waitUntil("the label page to close") { create.isFinishing }
        val manager = Screens.start<Activity> { Navigator.jumpToDeviceManagerPage(it) }
        Screens.waitForText(manager, "优惠费率")

        // check it: its rates are shown
        val labels = manager.findViewById<android.view.ViewGroup>(R.id.llLabelsGroup)
        // The label at index 1 is the one the delete below removes, which leaves one child.
        labels.getChildAt(1).findViewById<View>(R.id.btnCheck).performClick()
        val check = Screens.next<Activity>(manager)
        Screens.waitForText(check, "0.6%")
        // The check page shows the label's rates with its name field disabled.
        assertFalse(check.findViewById<View>(R.id.etLabelName).isEnabled)

        // device code for the label shown, copied
        manager.findViewById<View>(R.id.btnGoCreate2).performClick()
        // The code is read only once its text starts with QR, so any earlier text is not taken as
        // the code.
        Screens.waitUntil("a device code") { manager.findViewById<TextView>(R.id.tvDeviceCode).text.startsWith("QR") }
        val code = manager.findViewById<TextView>(R.id.tvDeviceCode).text.toString()
        manager.findViewById<View>(R.id.btnCopy).performClick()
        // The copy tap must put exactly the shown code on the clipboard.
        assertEquals(code, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        // automatic allotment with the picked label, then manual
        manager.findViewById<View>(R.id.btnAutoAllot).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The label is picked by the exact text of a TextView in the allotment dialog.
        find(dialog.window!!.decorView) { it is TextView && it.text.toString() == "优惠费率" }!!.performClick()
        // Bind type 2 with the picked template name is the stored state expected after automatic
        // allotment; manual allotment below expects 1.
        Screens.waitUntil("automatic allotment") { store().deviceBindType == 2 && store().templateName == "优惠费率" }
        // a reload shows the allotment's label and the code made
        val reloaded = Screens.start<Activity> { Navigator.jumpToDeviceManagerPage(it) }
        Screens.waitForText(reloaded, code)
        assertEquals("优惠费率", reloaded.findViewById<TextView>(R.id.tvSelectedLabelForAllot).text.toString())
        // The manual switch is made on the manager page opened earlier, which is still open.
        manager.findViewById<View>(R.id.btnManualAllot).performClick()
        Screens.waitUntil("manual allotment") { store().deviceBindType == 1 }

        // delete the label
        Screens.waitForText(manager, "优惠费率")
        labels.getChildAt(1).findViewById<View>(R.id.btnDelete).performClick()
        // One child left means only the first label remains.
        Screens.waitUntil("the label deleted") { labels.childCount == 1 }

        // the not-bound list holds the seeded codes and the new one
        manager.findViewById<View>(R.id.notBindDevicesCode).performClick()
        val list = Screens.next<Activity>(manager)
        Screens.waitForText(list, code)
        assertTrue(Screens.shows(list, "QR20261201001"))
    }

    /**
     * The data is read on Schedulers.io, and the call blocks for the first emission; storeDto
     * holds the bind type and template name checked above.
     */
    private fun store() = API.LOGIC.getDeviceManagerData().subscribeOn(Schedulers.io()).blockingFirst().storeDto
}
