/*
 * Robolectric tests of the income pages for the default user and the manager, and of the withdraw
 * page's checks in turn. The withdraw test meets each refusal in order, reading most expected
 * toasts from the empty field's hint, then finishes with the codes the backend last issued for
 * USER. Shown figures such as 820.50元 and 56,000.00元 are the totals the backend returns for these
 * accounts.
 */
package com.rj.payinjoy.ui.income

import android.app.Activity
import android.widget.EditText
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.tap
import com.rj.payinjoy.Screens.toastIs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IncomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun incomeDetailTotalsMonthBillsPerformanceAndUserLevel() {
        Screens.backend()
        Screens.login()
        val detail = Screens.start<Activity> { Navigator.jumpToMyIncomeDetailPage(it) }
        Screens.waitForText(detail, "820.50元")
        Screens.clickRow(detail, "月收益明细")
        Screens.clickRow(detail, "2026年12月", exact = true) // not the day list's 2026年12月01日 row, still shown while the month list loads
        val bills = Screens.next<Activity>(detail)
        Screens.waitForText(bills, "其他奖励收入") // the month's bill row
        // The bill row's date shows the weekday and the date on two lines, joined by a newline.
        assertTrue(Screens.texts(bills).containsAll(listOf("分润明细", "3.20", "周二\n2026-12-01")))

        // Passing true opens the same detail page in its performance form.
        val performance = Screens.start<Activity> { Navigator.jumpToMyIncomeDetailPage(it, true) }
        Screens.waitForText(performance, "56,000.00元")
        assertTrue(Screens.shows(performance, "1,000.00"))
        // A day's performance and another month's each show their own figures.
        Screens.clickRow(performance, "2026年12月01日")
        val day = Screens.next<Activity>(performance)
        Screens.waitForText(day, "￥1000元")
        assertTrue(Screens.shows(day, "1笔"))
        val november = Screens.start<Activity> { Navigator.jumpToPerformanceDetailPage(it, "2026年11月") }
        Screens.waitForText(november, "0笔")
        // November has no trades: the page must show 0笔 and none of December's 1000.
        assertFalse(Screens.shows(november, "1000"))
        val level = Screens.start<Activity> { Navigator.jumpToUserLevelPage(it) }
        Screens.waitForText(level, "一级服务商")
        assertTrue(Screens.texts(level).containsAll(listOf("快捷支付", "0.6%")))
    }

    @Test
    fun anAccountWithoutIncomeRecordsSeesItsTotalsAndTabs() {
        Screens.login(Screens.MANAGER, Screens.MANAGER_PSW)
        val detail = Screens.start<Activity> { Navigator.jumpToMyIncomeDetailPage(it) }
        Screens.waitForText(detail, "暂无数据")
        // The totals and all three tabs still show when there is no income record.
        assertTrue(Screens.texts(detail).containsAll(listOf("2,880.00元", "日收益明细", "月收益明细", "年收益明细")))
    }

    @Test
    fun withdrawRefusesEmptyThenListsTheNewRecord() {
        Screens.backend()
        Screens.login()
        val page = Screens.start<Activity> { Navigator.jumpToExtractionIncomePage(it, 520.5) }
        val amount = page.findViewById<EditText>(R.id.etAmount)
        val imageCode = page.findViewById<EditText>(R.id.etImageCode)
        val smsCode = page.findViewById<EditText>(R.id.etSmsCode)
        // With no amount, asking for the SMS code is refused with a toast equal to the amount
        // field's hint, so the check follows the layout's text.
        tap(page, R.id.tvSmsCodeGetter); toastIs(amount.hint)
        amount.setText("100")
        // Once an amount is typed, the image code is asked for next, and withdrawing without an
        // SMS code asks for that code.
        tap(page, R.id.tvSmsCodeGetter); toastIs(imageCode.hint)
        tap(page, R.id.btnExtraction); toastIs(smsCode.hint)
        // The image code is read from the backend once one has been issued for USER.
        Screens.waitUntil("the image code") { BackendServer.lastImageCode(Screens.USER) != null }
        val shown = BackendServer.lastImageCode(Screens.USER)
        imageCode.setText("0000") // image codes run 1000-9999
        // 0000 is below that range, so it never matches and is refused.
        tap(page, R.id.tvSmsCodeGetter); toastIs("图形验证码错误")
        // Waiting for a different code ensures the rejected one is not typed again.
        Screens.waitUntil("a new image code") { BackendServer.lastImageCode(Screens.USER) != shown }
        imageCode.setText(BackendServer.lastImageCode(Screens.USER))
        tap(page, R.id.tvSmsCodeGetter); toastIs("验证码已发送")
        smsCode.setText(BackendServer.lastSmsCode(Screens.USER))
        // Success must toast that the request was submitted and open the records page, where
        // +100.00 is listed as 处理中.
        tap(page, R.id.btnExtraction); toastIs("提现申请已提交")
        val records = Screens.next<Activity>(page)
        Screens.waitForText(records, "+100.00")
        assertTrue(Screens.shows(records, "处理中"))
    }
}
