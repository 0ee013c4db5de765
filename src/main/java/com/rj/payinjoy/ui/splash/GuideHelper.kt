/*
 * Keeps a first-open flag in preferences through SpUtil. isFirstOpen stays true until
 * setNotFirstOpen stores true. The splash's next action reaches GuideFragment through its
 * arguments bundle.
 */
package com.rj.payinjoy.ui.splash

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.data.util.sp.SpUtil

/**
 * The guide pages show on the first open only; GuideFragment gets the splash's next action in its
 * arguments.
 */
object GuideHelper {
    private const val KEY_NOT_FIRST_OPEN = "key_guide_not_first_open"
    private const val KEY_NEXT_ACTION = "key_guide_next_action"

    /**
     * The default is false, so a fresh install reads as a first open.
     */
    fun isFirstOpen(context: Context): Boolean = !SpUtil.getBoolean(context, KEY_NOT_FIRST_OPEN, false)

    /**
     * A null context falls back to AppModule.context.
     */
    fun setNotFirstOpen(context: Context?) = SpUtil.putBoolean(context ?: AppModule.context, KEY_NOT_FIRST_OPEN, true)

    fun createInstance(nextAction: SplashHelper.NextAction): Fragment =
        GuideFragment().apply { arguments = Bundle().apply { putSerializable(KEY_NEXT_ACTION, nextAction) } }

    fun getNextAction(arguments: Bundle?): SplashHelper.NextAction =
        arguments?.getSerializable(KEY_NEXT_ACTION) as? SplashHelper.NextAction ?: SplashHelper.NextAction.LOGIN
}
