/*
 * Hosts the promotion page. It loads the banner list through API.LOGIC.getSpreadBanner as its
 * initial request and implements SpreadDelegate.Callback to turn view events into navigation or
 * sharing. The base presenter reads viewCallback, initialRequestId and getApiObservable;
 * getApiObservable never reads the id it is given. Every callback starts from requireActivity(),
 * so it must run while the fragment is attached.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.domain.model.ImageBannerInfo
import com.rj.payinjoy.domainimpl.encodePhoneNumber
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.toBase64String

import io.reactivex.Observable

class SpreadFragment : CommonFragmentPresenter<SpreadDelegate, SpreadDelegate.Callback, Any, List<ImageBannerInfo>, List<ImageBannerInfo>>() {

    /**
     * Built on first read rather than at construction; the inner class keeps a reference to this
     * fragment.
     */
    override val viewCallback: SpreadDelegate.Callback by lazy { SpreadDelegateCallback() }

    override val initialRequestId: Any = defaultAny

    override fun getApiObservable(id: Any): Observable<List<ImageBannerInfo>> {
        return API.LOGIC.getSpreadBanner()
    }

    inner class SpreadDelegateCallback : CommonDelegateCallbackImpl(), SpreadDelegate.Callback {

        override fun onImageBannerPageClick(bannerUrl: String?) {
            // A null or empty URL, including a banner value that was not a String, ends here
            // without navigation.
            if (!bannerUrl.isNullOrEmpty()) {
                Navigator.jumpToCommonWeb(requireActivity(), bannerUrl)
            }
        }

        override fun onGoToCustomerCenterPage() {
            Navigator.jumpToCustomerCenterPage(requireActivity())
        }

        override fun onGoToSpreadPolicyPage() {
            // The URL is the current environment's web base plus a fixed path, so it follows
            // whichever environment EnvConfig returns; the third argument is the page title.
            Navigator.jumpToCommonWeb(requireActivity(), EnvConfig.getEnv().WEB_BASE_URL + "/agreement/PromotionPolicy.html", "推广政策")
        }

        override fun onGoToSpreadQRCodePage() {
            Navigator.jumpToQRCodeBackgroundListPage(requireActivity())
        }

        override fun onGoToInviteRegisterPage() {
            // The lambda runs once a platform is picked. The user's phone is read at that moment,
            // Base64-encoded as the invitation code in the URL, and passed through
            // encodePhoneNumber for the description text.
            StyleHelper.showShareDialog(requireActivity()) { platform ->
                ShareHelper.shareUrl(requireActivity(),
                    EnvConfig.getEnv().WEB_BASE_URL + "/share/register.html?invitationCode=" + UserManager.getInstance().user.phone.toBase64String(),
                    "君安付，服务百万小微商户的一站式智能收款服务平台",
                    "推荐人" + UserManager.getInstance().user.phone.encodePhoneNumber() + "邀请您使用君安付，助您开店省时省力又省心！",
                    platform)
            }
        }
    }
}
