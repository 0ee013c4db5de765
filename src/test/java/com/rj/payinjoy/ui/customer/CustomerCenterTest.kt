/*
 * One Robolectric test: after a login, the customer center must show a hot help question and the
 * 账户问题 group, and clicking that group opens a detail page with its own question.
 */
package com.rj.payinjoy.ui.customer

import com.rj.payinjoy.Navigator
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.clickRow
import com.rj.payinjoy.Screens.waitForText
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 16: the customer center's help groups and a topic's detail. */
@RunWith(RobolectricTestRunner::class)
class CustomerCenterTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Screens.backend()
    }

    @Test
    fun groupsAndHotHelpShowAndATopicOpensItsAnswers() {
        Screens.login()
        val center = Screens.start<android.app.Activity>(Navigator::jumpToCustomerCenterPage)
        // Both the hot help entry and the group must load before the group row is clicked.
        waitForText(center, "收款多久到账？")
        waitForText(center, "账户问题")
        clickRow(center, "账户问题")

        val detail = Screens.next<android.app.Activity>(center)
        waitForText(detail, "忘记密码怎么办？")
    }
}
