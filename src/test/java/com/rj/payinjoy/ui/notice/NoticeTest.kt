/*
 * Opens the notice list after login, taps one notice, and checks that its detail page shows the
 * body and that the list API later reports that notice as read.
 */
package com.rj.payinjoy.ui.notice

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.clickRow
import com.rj.payinjoy.Screens.waitForText
import com.rj.payinjoy.Screens.waitUntil
import com.rj.payinjoy.core.proxy.API
import io.reactivex.schedulers.Schedulers
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 16: the notices list and a notice's detail. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Screens.backend()
    }

    @Test
    fun aNoticeOpensItsDetailAndIsReadAfterwards() {
        Screens.login()
        val list = Screens.start<android.app.Activity>(Navigator::jumpToNoticeListPage)
        clickRow(list, "系统升级通知")

        val detail = Screens.next<android.app.Activity>(list)
        waitForText(detail, "12月20日凌晨系统升级")
        // Polls the list API on the app's own executor; the result is compared with true, so a
        // null read flag keeps the poll waiting, while first throws if notice 31 is not in the
        // first page of ten.
        waitUntil("the notice read") {
            API.LOGIC.getNoticeList(1, 10).subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst()
                .first { it.noticeId == 31L }.isRead == true
        }
    }
}
