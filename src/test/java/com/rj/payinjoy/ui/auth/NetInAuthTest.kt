package com.rj.payinjoy.ui.auth

import android.view.View
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.R
import com.rj.payinjoy.Screens
import com.rj.payinjoy.ui.CommonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Net-in authentication: the type, then the info page. */
@RunWith(RobolectricTestRunner::class)
class NetInAuthTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = Screens.backend()
    }

    @Test
    fun theTypeOpensTheInfoPageInEditModeWhichRefusesAnEmptyRequiredField() {
        Screens.login()
        val app = RuntimeEnvironment.getApplication()
        Navigator.jumpToSelectNetInTypePage(app)
        val types: CommonActivity = Screens.launch(shadowOf(app).nextStartedActivity)
        types.findViewById<View>(R.id.ivNetInTypePersonal).performClick()
        val started = shadowOf(types).nextStartedActivityForResult
        assertEquals(41, started.intent.getIntExtra("key_base_page_type", 0))
        shadowOf(types).nextStartedActivity
        val info: CommonActivity = Screens.launch(started.intent)
        Screens.waitForText(info, "下一步")
        ShadowToast.reset()
        Screens.click(info, "下一步")
        assertEquals("请扫描上传营业执照", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(info).nextStartedActivity)
        assertFalse(info.isFinishing)
    }
}
