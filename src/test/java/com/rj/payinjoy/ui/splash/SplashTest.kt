/*
 * Launches Splash with Robolectric and follows the first-start path: the agreement dialog, then
 * the guide fragment, then AuthActivity. A second launch in the same test must show no new dialog
 * and no guide and go straight to login, so the agreement from the first launch must persist
 * between the two launches. Declining the agreement finishes Splash and starts nothing.
 */
package com.rj.payinjoy.ui.splash

import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.ui.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 5: the first launch asks for the agreement, shows the guide, then the login page; a later launch skips both. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Screens.backend()
    }

    /**
     * setup runs the activity through create, start and resume, and visible attaches its window,
     * so the dialog and views are laid out.
     */
    private fun launchSplash() = Robolectric.buildActivity(Splash::class.java).setup().visible().get()

    /**
     * Reads the next intent started from the application and removes it from the queue.
     */
    private fun startedActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun agreeingShowsTheGuideThenLoginAndALaterLaunchSkipsBoth() {
        val splash = launchSplash()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.btnAgree).performClick()
        Screens.waitUntil("the guide") { splash.supportFragmentManager.fragments.any { it is GuideFragment } }
        assertFalse(dialog.isShowing)

        val guide = splash.findViewById<ViewPager>(R.id.bvGuide)
        // Moves to the third guide page, where the button clicked next is found.
        guide.currentItem = 2
        Screens.click(splash, "立即体验")
        assertEquals(AuthActivity::class.java.name, startedActivity()?.component?.className)
        assertTrue(splash.isFinishing)

        val again = launchSplash()
        // The latest dialog is the same object as before, so the second launch opened no dialog of
        // its own.
        assertSame("no second agreement", dialog, ShadowDialog.getLatestDialog())
        assertEquals(AuthActivity::class.java.name, startedActivity()?.component?.className)
        assertFalse(again.supportFragmentManager.fragments.any { it is GuideFragment })
        assertTrue(again.isFinishing)
    }

    @Test
    fun decliningTheAgreementLeavesTheApp() {
        val splash = launchSplash()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnExit).performClick()
        Screens.waitUntil("the app to close") { splash.isFinishing }
        assertEquals(null, startedActivity())
    }
}
