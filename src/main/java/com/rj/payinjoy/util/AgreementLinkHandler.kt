/*
 * Opens the agreement page whose link was tapped in the shared web screen, with the matching
 * title. Taps that the double-click guard flags are ignored.
 */
package com.rj.payinjoy.util

import android.app.Activity
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.tools.DoubleClickHandler

internal class AgreementLinkHandler(private val dh: DoubleClickHandler, private val context : Activity) : (String) -> Unit {
    override fun invoke(link: String) {
        // The guard is keyed on this activity's hash code, so both links are checked against the
        // same key.
        if(!dh.isDoubleClick(context.hashCode())) {
            val env = EnvConfig.getEnv()
            // Only the exact string "1" selects the user service agreement. Every other link
            // value, including an empty one, opens the privacy policy.
            if(link == "1") {
                Navigator.jumpToCommonWeb(context, "${env.WEB_BASE_URL}${env.USER_AGREEMENT}", "用户服务协议")
            } else {
                Navigator.jumpToCommonWeb(context, "${env.WEB_BASE_URL}${env.PRIVACY_POLICY}", "隐私政策")
            }
        }
    }
}
