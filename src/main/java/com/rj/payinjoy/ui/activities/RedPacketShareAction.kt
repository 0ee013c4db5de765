/*
 * Shares a registration invite link to the chosen target through ShareHelper, using the fragment's
 * activity.
 */
package com.rj.payinjoy.ui.activities

import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.ShareTarget
import com.rj.payinjoy.util.toBase64String

internal class RedPacketShareAction(
        private val callback: RedPacketFragment.RedPacketDelegateCallback
) : Function1<ShareTarget, Unit> {
    override fun invoke(target: ShareTarget) {
        // The invitationCode is the current user's phone number in Base64, added to the active
        // environment's web base URL. requireActivity throws if the fragment is not attached.
        ShareHelper.shareUrl(
            callback.fragment.requireActivity(),
            url = "${EnvConfig.getEnv().WEB_BASE_URL}/share/register.html?invitationCode=${ UserManager.getInstance().user.phone.toBase64String() }",
            shareTitle = "星云宝，服务百万小微商户的一站式智能收款服务平台",
            desc = "快来星云宝参加活动，免费领红包吧！",
            target = target
        )
    }
}
