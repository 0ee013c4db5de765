/*
 * Presents the "me" screen: it loads the user profile and auth status, adds web link info and a
 * device-bound flag for non-manager roles, and merges them into one RebateAndMeResp. The callback
 * turns taps into page navigation. Several actions are gated on the auth and device values cached
 * in initialData, so they do nothing until that load has finished.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.RebateAndMeResp
import com.rj.payinjoy.domainimpl.encodePhoneNumber
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.toBase64String

import io.reactivex.Observable

class MeFragment : CommonFragmentPresenter<MeDelegate, MeDelegate.Callback, Boolean, RebateAndMeResp, RebateAndMeResp>() {

    /**
     * Evaluated once when the fragment is constructed, so a later role change is not seen by this
     * instance.
     */
    override val initialRequestId: Boolean = AppModule.isManagerRole()

    override val viewCallback: MeDelegate.Callback by lazy { MeDelegateCallback() }

    override fun getSetupMode(): Int = 18

    // For a manager role only the profile and auth status are loaded
    override fun getApiObservable(isManagerRole: Boolean): Observable<RebateAndMeResp> {
        // Only user and authStatus are copied, so h5Info and hasDevice stay unset for managers.
        val userAndAuthReq = API.AUTH.getMeAndAuthStatus().map {
            RebateAndMeResp(
                user = it.user,
                authStatus = it.authStatus
            )
        }
        return if (isManagerRole) {
            userAndAuthReq
        } else {
            // zipWith emits only once both sources have emitted, so a non-manager's screen needs
            // all three requests to succeed; an error in any one fails the whole result.
            userAndAuthReq.zipWith(API.LOGIC.getH5Info()) { resp, h5Info ->
                resp.h5Info = h5Info
                return@zipWith resp
            }.zipWith(API.AUTH.hasDevice()) { resp, hasDevice ->
                resp.hasDevice = hasDevice
                resp
            }
        }
    }

    /**
     * Inner, so it can read the fragment's initialData and requireActivity().
     */
    private inner class MeDelegateCallback : CommonDelegateCallbackImpl(), MeDelegate.Callback {

        override fun onJoinNetAuthentication() {
            // Asks the server for the current auth status instead of using the cached initialData,
            // so the target page matches the latest status.
            ProxyFactory.createProxy {
                API.AUTH.queryAuthStatus()
            }.onSuccess {
                Navigator.jumpToAuthenticationPageByStatus(requireActivity(), it)
            }.request()
        }

        override fun onManageCard() {
            // If the initial load has not completed, initialData is null and the tap is ignored.
            initialData?.let { resp ->
                if (resp.user.isAuth) {
                    Navigator.jumpToMyCardBagPage(requireActivity())
                } else {
                    StyleHelper.showModalCenterToast(requireActivity(), "请先完成实名认证")
                }
            }
        }

        override fun onCustomerCenter() {
            Navigator.jumpToCustomerCenterPage(requireActivity())
        }

        override fun onSecureSetting() {
            Navigator.jumpToSecureSettingsPage(requireActivity())
        }

        override fun onShareRegister() {
            StyleHelper.showShareDialog(requireActivity()) { type ->
                val phone = UserManager.getInstance().user.phone
                ShareHelper.shareUrl(
                    requireActivity(),
                    "${EnvConfig.getEnv().WEB_BASE_URL}/share/register.html?invitationCode=${phone.toBase64String()}",
                    "乐收宝，服务百万小微商户的一站式智能收款服务平台",
                    "推荐人${phone.encodePhoneNumber()}邀请您使用乐收宝，助您开店省时省力又省心！",
                    type
                )
            }
        }

        override fun onManageDevices() {
            Navigator.jumpToMyDevicesPage(requireActivity())
        }

        override fun onCreditLifeClick() {
            // For managers, h5Info is never fetched, so this tap does nothing.
            initialData?.let { resp ->
                resp.h5Info?.apply {
                    // Auth is read from UserManager's current user here, not from the loaded
                    // response as the other handlers do.
                    if (UserManager.getInstance().user.isAuth) {
                        Navigator.jumpToCommonWeb(requireActivity(), loanLink, "信用生活")
                    } else {
                        StyleHelper.showModalCenterToast(requireActivity(), "请先完成实名认证") {
                            Navigator.jumpToRealNameAuthenticationPage(requireActivity())
                        }
                    }
                }
            }
        }

        override fun onProductRateClick() {
            initialData?.let { resp ->
                if (resp.user.isAuth) {
                    // hasDevice has three states. For example, a manager never fetches it, so it
                    // stays null and falls through to the retry toast.
                    if (resp.hasDevice == true) {
                        Navigator.jumpToProductRatePage(requireActivity())
                    } else if (resp.hasDevice == false) {
                        StyleHelper.showModalCenterToast(requireActivity(), "您还未绑定设备号，请先添加设备") {
                            Navigator.jumpToBindDevicesPage(requireActivity())
                        }
                    } else {
                        ToastUtil.showShortToast("无法获取设备信息，请稍后再试~")
                    }
                } else {
                    // An unauthenticated user gets a modal whose action opens real-name
                    // authentication.
                    StyleHelper.showModalCenterToast(requireActivity(), "请先完成实名认证") {
                        Navigator.jumpToRealNameAuthenticationPage(requireActivity())
                    }
                }
            }
        }

        override fun onHotActivities() {
            Navigator.jumpToActivitiesListPage(requireActivity())
        }

        override fun onGoToUserLevel() {
            Navigator.jumpToUserLevelPage(requireActivity())
        }

    }
}
