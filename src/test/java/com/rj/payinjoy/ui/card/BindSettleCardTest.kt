package com.rj.payinjoy.ui.card

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.ui.CommonActivity
import com.rj.payinjoy.widget.formview.FormView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Opens the selector [page] started for its result, types [key] (which leaves [other] out of the list), picks [item] and hands it back. */
internal fun pickText(page: Activity, key: String, item: String, other: String) = Screens.pickFor<Activity>(page) { selector ->
    Screens.waitForText(selector, other)
    selector.findViewById<EditText>(R.id.etSearchKey).setText(key)
    Screens.waitUntil("only $item listed") { Screens.shows(selector, item) && !Screens.shows(selector, other) }
    clickRow(selector.window.decorView, item)
}

/** Clicks the list row that shows [text]: the nearest view around it that takes clicks. */
internal fun clickRow(root: View, text: String) {
    fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var v: View = find(root)!!
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
    Screens.waitUntil { true }
}

internal fun type(page: Activity, form: Int, text: String) =
    page.findViewById<FormView>(form).findViewById<EditText>(R.id.etFormViewValue).setText(text)

@RunWith(RobolectricTestRunner::class)
class BindSettleCardTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = Screens.backend()
    }

    @Test
    fun bindingTheSettleCardShowsSuccessAndTheCardBagListsIt() {
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        Navigator.jumpToBindBankCardPage(app, false)
        val page: CommonActivity = Screens.launch(shadowOf(app).nextStartedActivity)
        type(page, R.id.fvBankCardNo, "6225880000998877")
        page.findViewById<FormView>(R.id.fvSmsCode).navigationView.performClick()
        assertEquals("请输入银行预留手机号", ShadowToast.getTextOfLatestToast())

        page.findViewById<FormView>(R.id.fvBank).performClick()
        pickText(page, "招商", "招商银行", "工商银行")
        assertEquals("招商银行", page.findViewById<FormView>(R.id.fvBank).value)
        type(page, R.id.fvPhoneNumber, Screens.USER)
        page.findViewById<FormView>(R.id.fvSmsCode).navigationView.performClick()
        Screens.waitUntil("the SMS code") { BackendServer.lastSmsCode(Screens.USER) != null }
        type(page, R.id.fvSmsCode, BackendServer.lastSmsCode(Screens.USER))
        Screens.click(page, "确定")
        Screens.waitUntil("the result page") { page.isFinishing }
        val result: CommonActivity = Screens.next(page)
        assertTrue(Screens.shows(result, "恭喜您已完成极速入网认证"))

        Navigator.jumpToMyCardBagPage(app)
        val bag: CommonActivity = Screens.launch(shadowOf(app).nextStartedActivity)
        Screens.click(bag, "储蓄卡")
        Screens.waitForText(bag, "8877")
        assertTrue(Screens.shows(bag, "招商银行"))
    }
}
