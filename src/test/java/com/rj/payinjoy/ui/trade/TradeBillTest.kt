/*
 * Logs in and opens the trade bill list, then waits for the 本月 month group and a bill dated
 * 2026-12-01. It then taps 账单详情 > and expects 994 on the detail screen that opens.
 */
package com.rj.payinjoy.ui.trade

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.click
import com.rj.payinjoy.Screens.waitForText
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 16: trade bills grouped by month, and a bill's detail. */
@RunWith(RobolectricTestRunner::class)
class TradeBillTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Screens.backend()
    }

    @Test
    fun billsShowTheMonthGroupAndABillOpensItsDetail() {
        Screens.login()
        val list = Screens.start<android.app.Activity>(Navigator::jumpToTradeBillListPage)
        waitForText(list, "本月")
        waitForText(list, "2026-12-01")
        click(list, "账单详情 >")

        val detail = Screens.next<android.app.Activity>(list)
        waitForText(detail, "994")
    }
}
