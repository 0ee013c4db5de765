/*
 * Robolectric tests of the card bag, credit card delete, the credit card selector and the
 * supported banks page, each run after the login in @Before. openBag starts the bag from the
 * application's next started intent and waits for the credit card ending in 1234, so every caller
 * begins on the loaded credit tab. creditCardsOnServer reads the card numbers through the API
 * rather than from the screen, so a delete is checked where it is stored and not only where it is
 * shown.
 */
package com.rj.payinjoy.ui.card

import android.app.Activity
import android.app.Application
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.BankCard
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The card bag's tabs, its credit cards' delete, the credit card selector and the supported banks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardBagTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = BackendServer.start()
    }

    @Before fun signIn() = Screens.login()

    private fun openBag(): Activity {
        Navigator.jumpToMyCardBagPage(RuntimeEnvironment.getApplication())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Waiting for 1234 makes the first load part of opening the bag, so callers can assert on
        // it at once.
        return Screens.launch<Activity>(intent).also { Screens.waitForText(it, "1234") }
    }

    private fun creditCardsOnServer() =
        API.LOGIC.getMyCards().subscribeOn(Schedulers.from(API.provideThreadExecutor)).blockingFirst().creditCards.orEmpty().map { it.cardNo }

    @Test
    fun listsCreditCardsThenDebitCardsByTab() {
        val bag = openBag()
        // The credit tab is shown first, with the 招商银行 card and its limit text.
        assertTrue(Screens.texts(bag).containsAll(listOf("招商银行", "单笔1万 单日3万")))
        Screens.click(bag, "储蓄卡")
        Screens.waitForText(bag, "3445")
        assertTrue(Screens.shows(bag, "单笔2万 单日5万"))
        // The credit card's 1234 must be gone, which shows that switching tabs replaces the list
        // rather than adding to it.
        assertFalse(Screens.shows(bag, "1234"))
        Screens.click(bag, "信用卡")
        Screens.waitForText(bag, "1234")
    }

    @Test
    fun deletingACreditCardAsksFirstAndCancelKeepsIt() {
        val bag = openBag()
        bag.findViewById<android.view.View>(R.id.ivBankCardOperationBar).performClick()
        Screens.waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnCancel).performClick()
        // Cancel only closes the dialog, and the server must still hold the card.
        Screens.waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(listOf("6225880000001234"), creditCardsOnServer())

        // The second attempt reopens the same confirm dialog, this time to confirm.
        Screens.tap(bag, R.id.ivBankCardOperationBar)
        Screens.waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnConfirm).performClick()
        Screens.waitUntil("the card to leave the list") { !Screens.shows(bag, "1234") }
        // Confirming removes the card from both the list and the server.
        assertEquals(emptyList<String>(), creditCardsOnServer())
    }

    @Test
    fun aCardPickedInTheSelectorReachesTheAskingPage() {
        // A plain AppCompatActivity is the asking page, so the callback handed to the navigator is
        // the only way the pick can come back.
        val asker = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        var picked: BankCard? = null
        // The callback stores the chosen card and ignores its first argument.
        Navigator.jumpToCreditCardSelectorPage(asker, null) { _, card -> picked = card }
        Screens.pickFor<Activity>(asker) { Screens.clickRow(it, "1234") }
        assertEquals("6225880000001234", picked?.cardNo)
    }

    @Test
    fun supportedBanksShowTheirLimitsAndHours() {
        val page = Screens.start<Activity> { Navigator.jumpToSeeSupportBanksPage(it) }
        Screens.waitForText(page, "工商银行")
        // dropWhile skips any texts before the first bank, and each bank must then follow as name,
        // limit pair and hours, in this order.
        assertEquals(listOf("工商银行", "2万/5万", "00:00~23:59", "招商银行", "1万/3万", "00:00~23:59"),
            Screens.texts(page).dropWhile { it != "工商银行" })
    }
}
