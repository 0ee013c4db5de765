/*
 * Adds and updates credit cards through the add page, then checks the result page and the cards
 * the server holds. signIn logs in before every test. confirm fills the remaining fields, requests
 * an SMS code, submits the code its lambda derives, and launches the result page.
 * creditCardsOnServer reads getMyCards, blocking on API.provideThreadExecutor. The class starts
 * BackendServer directly rather than through Screens.backend.
 */
package com.rj.payinjoy.ui.card

import android.app.Activity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.Screens.started
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.BankCardInfo
import com.rj.payinjoy.widget.formview.FormView
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding and updating a credit card: the form, the bank picker, the SMS code and the result page. */
@RunWith(RobolectricTestRunner::class)
class AddCreditCardTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = BackendServer.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() = Screens.login()

    private fun Activity.form(id: Int) = findViewById<FormView>(id)

    private fun creditCardsOnServer() =
        API.LOGIC.getMyCards().subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst().creditCards.orEmpty()

    /** Fills the rest of the form, gets the SMS code and confirms with [code]; returns the result page. */
    private fun confirm(page: Activity, phone: String, code: (String) -> String): Activity {
        page.form(R.id.fvUsefulLife).setValue("12/30")
        page.form(R.id.fvCVV2).setValue("123")
        page.form(R.id.fvPhoneNumber).setValue(phone)
        // The auth-code field's navigation view requests the code. The waits below need both the
        // code stored by the server and the button disabled by its resend timer.
        page.form(R.id.fvAuthCode).navigationView.performClick()
        Screens.waitUntil("the SMS code") { BackendServer.lastSmsCode(phone) != null }
        Screens.waitUntil("the resend timer") { !page.form(R.id.fvAuthCode).navigationView.isEnabled }
        // code maps the sent code to what is typed: returned unchanged for success, replaced by
        // different digits for failure.
        page.form(R.id.fvAuthCode).setValue(code(BackendServer.lastSmsCode(phone)))
        page.findViewById<android.widget.CheckBox>(R.id.cbAgree).isChecked = true
        page.findViewById<android.view.View>(R.id.btnVerifyInfo).performClick()
        // The result page is whichever activity starts next after verifying.
        return Screens.launch(started())
    }

    @Test
    fun addsACreditCardWithTheBankPickedAndTheBagListsIt() {
        Navigator.jumpToAddCreditCardPage(app)
        val page = Screens.launch<Activity>(started())
        page.form(R.id.fvBankCardNo).setValue("6222000000005678")
        page.form(R.id.fvBank).performClick()
        // The bank field holds the name picked here, and the server is checked for the same name
        // below.
        pickText(page, "工商", "工商银行", "招商银行")
        assertEquals("工商银行", page.form(R.id.fvBank).value)

        Screens.waitForText(confirm(page, "13900000002") { it }, "操作成功")
        val bag = Screens.start<Activity> { Navigator.jumpToMyCardBagPage(it) }
        Screens.waitForText(bag, "5678")
        assertEquals("工商银行", creditCardsOnServer().single { it.cardNo == "6222000000005678" }.bankName)
    }

    @Test
    fun updatesACreditCardStartedWithItsData() {
        val card = creditCardsOnServer().single()
        // Passing the card opens the page already filled with its data.
        Navigator.jumpToAddCreditCardPage(app, card)
        val page = Screens.launch<Activity>(started())
        assertEquals("6225880000001234", page.form(R.id.fvBankCardNo).value)
        assertEquals("招商银行", page.form(R.id.fvBank).value)

        val result = confirm(page, "13900000000") { it }
        Screens.waitForText(result, "操作成功")
        assertEquals("13900000000", creditCardsOnServer().single().phoneNumber)
    }

    @Test
    fun aWrongSmsCodeShowsTheServersMessageOnTheResultPage() {
        Navigator.jumpToAddCreditCardPage(app, creditCardsOnServer().single())
        // Any code other than the sent one: 111111 when the sent code is 000000, otherwise 000000.
        val result = confirm(Screens.launch(started()), "13800000001") { if (it == "000000") "111111" else "000000" }
        Screens.waitForText(result, "短信验证码错误")
        Screens.waitForText(result, "操作失败")
    }
}
