/*
 * Shows the user's level data, fetched once through API.LOGIC.getUserLevel, and handles the view's
 * share and buy actions. Sharing builds a registration link whose invitation code is the logged-in
 * user's phone in Base64, while the description shows the phone through encodePhoneNumber. Buying
 * shows a payment dialog with the full level price, then fetches pay arguments and runs an Alipay
 * payment with the returned order info. The level data is reloaded only after the payment
 * succeeds.
 */
package com.rj.payinjoy.ui.user

import com.alipay.sdk.app.PayTask
import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.croe.exception.ApiException
import com.rj.payinjoy.domain.emptyToNull
import com.rj.payinjoy.domain.model.UserLevelResp
import com.rj.payinjoy.domainimpl.encodePhoneNumber
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.toBase64String
import io.reactivex.Observable

class UserLevelFragment : CommonFragmentPresenter<
        UserLevelDelegate,
        UserLevelDelegate.Callback,
        Any,
        UserLevelResp,
        UserLevelResp>() {

    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny

    override val viewCallback: UserLevelDelegate.Callback by lazy { UserLevelDelegateCallback() }

    /**
     * The id is ignored: this screen makes a single fixed request under the shared default id.
     */
    override fun getApiObservable(id: Any): Observable<UserLevelResp> {
        return API.LOGIC.getUserLevel()
    }


    private inner class UserLevelDelegateCallback :
        CommonDelegateCallbackImpl(),
        UserLevelDelegate.Callback {

        override fun onGoShare() {
            // The phone is read only after a target is picked in the dialog, so the link uses
            // whichever user is logged in at that moment.
            StyleHelper.showShareDialog(requireActivity()) { target ->
                val phone = UserManager.getInstance().user.phone
                ShareHelper.shareUrl(
                    requireActivity(),
                    EnvConfig.getEnv().WEB_BASE_URL + "/share/register.html?invitationCode=" + phone.toBase64String(),
                    "易收宝，服务百万小微商户的一站式智能收款服务平台",
                    "推荐人" + phone.encodePhoneNumber() + "邀请您使用易收宝，助您开店省时省力又省心！",
                    target,
                )
            }
        }

        override fun onGoBuy() {
            // This needs initialData to be loaded already, because the !! throws if the first
            // response has not arrived.
            StyleHelper.showPaymentInfoDialog(
                requireActivity(),
                "购买会员",
                initialData!!.levelConfig.fullLevelPrice,
            ) {
                ProxyFactory
                    .createIdProxy { id: Int ->
                        API.LOGIC.getPayArg(id)
                            .map { resp ->
                                val payTask = PayTask(requireActivity())
                                val resultMap = payTask.payV2(resp.orderInfo, true)
                                // Alipay result status "9000" means the payment succeeded
                                if (resultMap["resultStatus"] == "9000") {
                                    return@map true
                                } else {
                                    // A missing or empty memo falls back to the generic message.
                                    // The throw fails the stream, so onSuccess and refreshData are
                                    // skipped.
                                    throw ApiException(-1, resultMap["memo"]?.emptyToNull()
                                        ?: "未知错误")
                                }
                            }
                    }
                    .onSuccess { _, _ ->
                        refreshData()
                    }
                    .request(1)
            }
        }
    }
}
