package com.rj.payinjoy.ui.income

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IncomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    private val app get() = RuntimeEnvironment.getApplication()


    private fun toast(text: CharSequence) = Screens.waitUntil("toast $text, not ${ShadowToast.getTextOfLatestToast()}") { ShadowToast.getTextOfLatestToast() == text.toString() }

    /** Taps as a user does: the page ignores a second tap on a view within 500 ms. */
    private fun tap(page: Activity, id: Int) {
        Thread.sleep(600)
        page.findViewById<View>(id).performClick()
    }

    private fun clickItem(page: Activity, text: String) {
        val shown = { find(page.window.decorView) { it is TextView && it.isShown && it.text.toString() == text } }
        Screens.waitUntil("\"$text\" in ${Screens.texts(page)}") { shown() != null }
        var view: View? = shown()
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    @Test
    fun incomeDetailTotalsMonthBillsPerformanceAndUserLevel() {
        Screens.backend()
        Screens.login()
        val detail = Screens.start<Activity> { Navigator.jumpToMyIncomeDetailPage(it) }
        Screens.waitForText(detail, "820.50元")
        clickItem(detail, "月收益明细")
        clickItem(detail, "2026年12月")
        val bills = Screens.next<Activity>(detail)
        Screens.waitForText(bills, "其他奖励收入") // the month's bill row
        assertTrue(Screens.texts(bills).containsAll(listOf("分润明细", "3.20", "周二\n2026-12-01")))

        val performance = Screens.start<Activity> { Navigator.jumpToMyIncomeDetailPage(it, true) }
        Screens.waitForText(performance, "56,000.00元")
        assertTrue(Screens.shows(performance, "1,000.00"))
        val level = Screens.start<Activity> { Navigator.jumpToUserLevelPage(it) }
        Screens.waitForText(level, "一级服务商")
        assertTrue(Screens.texts(level).containsAll(listOf("快捷支付", "0.6%")))
    }

    @Test
    fun withdrawRefusesEmptyThenListsTheNewRecord() {
        Screens.backend()
        Screens.login()
        val page = Screens.start<Activity> { Navigator.jumpToExtractionIncomePage(it, 520.5) }
        val amount = page.findViewById<EditText>(R.id.etAmount)
        val imageCode = page.findViewById<EditText>(R.id.etImageCode)
        val smsCode = page.findViewById<EditText>(R.id.etSmsCode)
        tap(page, R.id.tvSmsCodeGetter); toast(amount.hint)
        amount.setText("100")
        tap(page, R.id.tvSmsCodeGetter); toast(imageCode.hint)
        tap(page, R.id.btnExtraction); toast(smsCode.hint)
        imageCode.setText("ab12")
        tap(page, R.id.tvSmsCodeGetter); toast("验证码已发送")
        smsCode.setText(backend.BackendServer.lastSmsCode(Screens.USER))
        tap(page, R.id.btnExtraction); toast("提现申请已提交")
        val records = Screens.next<Activity>(page)
        Screens.waitForText(records, "+100.00")
        assertTrue(Screens.shows(records, "处理中"))
    }
}
