/*
 * Robolectric tests of the manager's client pages: the client list and its search, a client's
 * remark name, a client's price adjustment and the chat's more-operations page. Every test logs in
 * as MANAGER in @Before. The h1200dp qualifier runs each test on a screen 1200dp tall.
 */
package com.rj.payinjoy.ui.client

import android.app.Activity
import android.view.KeyEvent
import android.widget.EditText
import com.rj.injoypay.R
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.clickRow
import com.rj.payinjoy.Screens.shows
import com.rj.payinjoy.Screens.waitForText
import com.rj.payinjoy.Screens.waitUntil
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.mudeltype.AdjustPriceAction
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 14: the manager's client list, a client's info, adjusting a client's price, the chat's more operations. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ClientTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Screens.backend()
    }

    @Before
    fun manager() = Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)

    private fun search(list: Activity, key: String) {
        val field = list.findViewById<EditText>(R.id.etSearchKey)
        field.setText(key)
        // After setting the text, an Enter key release is sent, and that key event is what submits
        // the search.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun theListShowsClientsAndStatisticsAndASearchNarrowsIt() {
        val list = Screens.start<Activity> { Navigator.jumpToMyClientPage(it) }
        waitForText(list, "团队总数")
        // Both the statistics header and a client row must be shown before any search is made.
        waitForText(list, "展会客户")

        search(list, "1380")
        // 1380 matches 13800000001 but not the 展会客户 row, so the match must stay and the other row
        // must go.
        waitUntil("only the match") { shows(list, "13800000001") && !shows(list, "展会客户") }

        search(list, "zzz")
        waitForText(list, "没有找到相关内容")
        // A key with no match shows the empty message, and no client row is left.
        assertFalse(shows(list, "13800000001"))
    }

    @Test
    fun aRemarkNameSavedOnLeavingTheInfoPageShowsInTheList() {
        val list = Screens.start<Activity> { Navigator.jumpToMyClientPage(it) }
        clickRow(list, "13800000001")
        val info = Screens.next<Activity>(list)
        waitForText(info, "张三")

        // The remark is set directly as the FormView's value, and leaving the page with Back is
        // the step that must save it.
        info.findViewById<com.rj.payinjoy.widget.formview.FormView>(R.id.fvRemarkName).value = "老张"
        info.onBackPressed()
        waitUntil("the info page closed") { info.isFinishing }

        // A fresh list page is started, so the remark is read from newly loaded data and not from
        // the old page.
        val again = Screens.start<Activity> { Navigator.jumpToMyClientPage(it) }
        waitForText(again, "老张")
    }

    @Test
    fun anAdjustedPriceIsSavedAndShownAgain() {
        // The page opens for client 1001 in FOR_SETTLE mode and lists that client's products,
        // including 快捷支付.
        val page = Screens.start<Activity> { Navigator.jumpToAdjustPricePage(it, 1001, AdjustPriceAction.FOR_SETTLE) }
        waitForText(page, "快捷支付")
        page.findViewById<EditText>(R.id.etRate).setText("0.55")
        page.findViewById<android.view.View>(R.id.btnCreate).performClick()
        waitUntil("the page closed") { page.isFinishing }

        val saved = API.LOGIC.getAdjustPriceInitData(1001, AdjustPriceAction.FOR_SETTLE)
            .subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()
        // The rate read back from the server for 快捷支付 must be 0.55, within 1e-9.
        assertEquals(0.55, saved.first { it.productName == "快捷支付" }.rate!!, 1e-9)
        // A reopened page must then show the saved rate as 0.55%.
        waitForText(Screens.start<Activity> { Navigator.jumpToAdjustPricePage(it, 1001, AdjustPriceAction.FOR_SETTLE) }, "0.55%")
    }

    @Test
    fun complaintFromTheChatsMoreOperationsOpensTheFeedbackPage() {
        // The navigator function is passed as a reference, and the complaint card must open a page
        // that shows 投诉.
        val more = Screens.start<Activity>(Navigator::jumpToChatMoreOperationPage)
        more.findViewById<android.view.View>(R.id.cvComplaint).performClick()
        waitForText(Screens.next<Activity>(more), "投诉")
    }
}
