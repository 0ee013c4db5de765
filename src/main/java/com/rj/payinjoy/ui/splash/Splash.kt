/*
 * Shows the launch screen, picking the background image by role and letting the window draw under
 * the translucent status and navigation bars and the display cutout. Before anything else, the
 * user agreement must be accepted. If it was accepted earlier, the splash flow starts at once.
 * Otherwise a dialog asks: on acceptance the choice is stored, statistics and IM are initialized,
 * and the flow starts; on refusal the app exits. The flow asks SplashHelper for a next action,
 * then shows the guide page on first open or lets SplashHelper carry the action out.
 */
package com.rj.payinjoy.ui.splash

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.im.ImHelper
import com.rj.payinjoy.tools.statistics.StatisticsHelper
import com.rj.payinjoy.ui.base.BaseActivity
import com.rj.payinjoy.util.StyleHelper

class Splash : BaseActivity() {

    /**
     * Built on first use, so no SplashHelper exists until initSplash runs after the agreement
     * check passes.
     */
    private val splashHelper by lazy {
        SplashHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.common_window_background))
        setContentView(R.layout.activity_splash)
        findViewById<AppCompatImageView>(R.id.ivSplashBg).setBackgroundResource(
            if (AppModule.isManagerRole()) R.drawable.bg_splash_manager else R.drawable.bg_splash_user
        )
        // Cutout mode only exists from Android P (API 28) onward, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        //透明状态栏和导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        if (StatisticsHelper.hasAgreedUserAgreement()) {
            initSplash()
        } else {
            StyleHelper.showAgreementDialog(this) { isAgree ->
                if (isAgree) {
                    // The acceptance is saved before the SDKs start, so a later launch goes
                    // straight to initSplash without the dialog.
                    StatisticsHelper.setAgreedUserAgreement()
                    StatisticsHelper.init(applicationContext)
                    ImHelper.init(applicationContext, EnvConfig.getEnv())
                    initSplash()
                } else {
                    AppModule.exit()
                }
            }
        }
    }

    private fun initSplash() {
        splashHelper.initAppSplash { nextAction ->
            handleNextAction(nextAction)
        }
    }

    private fun handleNextAction(nextAction: SplashHelper.NextAction) {
        // On first open the next action is not run here: it is handed to the guide fragment, which
        // is placed in the layout's fragment container.
        if (GuideHelper.isFirstOpen(applicationContext)) {
            //第一次安装并打开App，进入引导页
            replaceFragment(R.id.flFragmentContainer, GuideHelper.createInstance(nextAction))
        } else {
            SplashHelper.handleNextAction(this, nextAction)
        }
    }
}
