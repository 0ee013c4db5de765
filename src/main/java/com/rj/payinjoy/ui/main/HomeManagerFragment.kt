/*
 * Runs the home screen for agent users. The base presenter loads the manager home data through
 * getApiObservable and keeps the response as initialData. It then sends view events to the inner
 * callback. The callback reads that stored response for the balance, member type, web links and
 * helper. Handlers that use initialData!! therefore need the load to have finished first.
 * Withdrawal checks the local balance, then the user's auth flag, then a server request before it
 * navigates. The other handlers open a page through Navigator directly.
 */
package com.rj.payinjoy.ui.main

import com.rj.payinjoy.EnvConfig
import com.rj.payinjoy.Navigator
import com.rj.payinjoy.core.proxy.API
import com.rj.payinjoy.core.proxy.ProxyFactory
import com.rj.payinjoy.domain.model.HomeManagerResp
import com.rj.payinjoy.domain.mudeltype.ClientType
import com.rj.payinjoy.domain.mudeltype.MemberType
import com.rj.payinjoy.domainimpl.encodePhoneNumber
import com.rj.payinjoy.tools.ShareHelper
import com.rj.payinjoy.ui.base.presenter.CommonFragmentPresenter
import com.rj.payinjoy.user.UserManager
import com.rj.payinjoy.util.StyleHelper
import com.rj.payinjoy.util.ToastUtil
import com.rj.payinjoy.util.toBase64String
import io.reactivex.Observable

/**
 * Description: 首页代理用户的状态管理
 */
class HomeManagerFragment :
    CommonFragmentPresenter<HomeManagerDelegate, HomeManagerDelegate.Callback, Any, HomeManagerResp , HomeManagerResp >(){
    /**
     * Only one request kind exists, so the id stays the base default and getApiObservable ignores
     * it.
     */
    override val initialRequestId: Any = CommonFragmentPresenter.defaultAny



    /**
     * The id is ignored; every load or reload asks the same endpoint for the manager home data.
     */
    override fun getApiObservable(id: Any): Observable<HomeManagerResp> {
        return API.LOGIC.getManagerHomeData()
    }

    /**
     * This is an inner class built lazily, so it can read the presenter's initialData and activity
     * when an event arrives.
     */
    override val viewCallback: HomeManagerDelegate.Callback by lazy {  HomeManagerDelegateCallback() }

    override fun getSetupMode(): Int = 18

    inner class HomeManagerDelegateCallback : CommonDelegateCallbackImpl(),
        HomeManagerDelegate.Callback {

        /**
         * The balance defaults to 0.0 when the data, rebateTotal or balance is null. For example,
         * a null or 0.0 balance only shows a toast. A balance of 120.5 with an authenticated user
         * triggers the settlement-card request, and that request decides whether the withdrawal
         * page opens with 120.5.
         */
        override fun onGetIncome() {
            val income = initialData?.rebateTotal?.balance ?: 0.0

            if (income <= 0.0){
                ToastUtil.showShortToast("您还没有收益，无法提现。")
                return
            }
            if (UserManager.getInstance().user.isAuth){
                //判断银行卡是否处于审核中
                ProxyFactory.createProxy { API.LOGIC.isBankcardSettleChanged() }
                    .progress(context)
                    .onSuccess {
                        // 跳转收益提现页面
                        Navigator.jumpToExtractionIncomePage(context,income)
                    }
                    .onFailed {
                        // Every failure of the card-change request shows the under-review message,
                        // whatever the failure was.
                        StyleHelper.showModalCenterToast(context, "结算卡审核中，不允许提现")
                    }
                    .request()

            }else{
                // The real-name authentication page opens only from the toast's callback, so the
                // user sees the message first.
                StyleHelper.showModalCenterToast(requireActivity(), "请先完成实名认证") {
                    Navigator.jumpToRealNameAuthenticationPage(requireActivity())
                }
            }
        }

        override fun onCreateAccountFace2Face() {
            Navigator.jumpToCreateAccountFace2FacePage(requireActivity())
        }

        override fun onManageDevices() {
            // This throws if the home data has not loaded yet. TYPE_ONE members manage their
            // devices; every other type is sent to the device shop.
            if (initialData!!.memberType == MemberType.TYPE_ONE){
                Navigator.jumpToDeviceManagerPage(requireActivity())
            }else{
                Navigator.jumpToDeviceShopPage(requireActivity())
            }
        }

        override fun onCheckProxyPolicy() {
            Navigator.jumpToProxyPolicyPage(requireActivity())
        }

        override fun onCheckTodayPerformance() {
            Navigator.jumpToMyPerformancePage(requireActivity())

        }

        override fun onImageBannerPageClick(url: String?) {
            // A null or empty banner URL does nothing, so no web page opens without an address.
            url?.let {
                if(it.isNotEmpty()){
                    Navigator.jumpToCommonWeb(requireActivity(), it)
                }
            }

        }

        /**
         * Action codes come from the view and map to fixed pages; codes not listed are ignored.
         * Codes 3 and 13 both open the activities list. Codes 4 and 14 both open tutorialUrl, only
         * with different titles.
         */
        override fun onActionClick(action: Int) {
            when(action){
                1->{
                    Navigator.jumpToMyIncomeDetailPage(requireActivity())
                }

                2-> {
                    Navigator.jumpToMyClientPage(
                        requireActivity(), ClientType.ALL,
                        "代理团队", true
                    )
                }
                // 活动通知
                3->{
                    Navigator.jumpToActivitiesListPage(requireActivity())
                }

                // 共创学院
                4->{
                    Navigator.jumpToCommonWeb(requireActivity(),initialData!!.h5Info.tutorialUrl,
                        "共创学院")

                }

                //我的二维码
                5->{
                    Navigator.jumpToQRCodeBackgroundListPage(requireActivity())
                }
                //分享复制
                6->{
                    Navigator.jumpToShareCopyPage(requireActivity())


                }
                //邀请用户
                7->{
                    // The dialog passes the chosen share option as it to shareUrl. The invitation
                    // code is the user's phone in Base64, and the message shows the phone run
                    // through encodePhoneNumber.
                    StyleHelper.showShareDialog(requireActivity()){
                        // 分享
                        val phone = UserManager.getInstance().user.phone
                        ShareHelper.shareUrl(
                            requireActivity(),
                            EnvConfig.getEnv().WEB_BASE_URL + "/share/register.html?invitationCode=${ phone.toBase64String()}",
                            "君安付，服务百万小微商户的一站式智能收款服务平台",
                            "推荐人${
                                phone.encodePhoneNumber()}邀请您使用君安付，助您开店省时省力又省心！",
                            it)
                    }
                }
                //创收广场
                8->{
                    Navigator.jumpToCommonWeb(requireActivity(), initialData!!.h5Info.externalLink,
                        "创收广场")
                }

                //客服中心
                9->{
                    Navigator.jumpToCustomerCenterPage(requireActivity())
                }
                //在线客服
                10->{
                    // The chat page gets the helper value from the loaded home data, so this also
                    // needs initialData to be present.
                    Navigator.jumpToChatPage(requireActivity(), initialData!!.helper)
                }
                //意见反馈
                11->{
                    Navigator.jumpToFeedbackPage(requireActivity())
                }
                //我的公告
                12->{
                    Navigator.jumpToNoticeListPage(requireActivity())
                }
                //活动通知
                13->{
                    Navigator.jumpToActivitiesListPage(requireActivity())
                }
                //商学院
                14->{
                    Navigator.jumpToCommonWeb(requireActivity(),initialData!!.h5Info.tutorialUrl,
                        "商学院")

                }


            }
        }

    }



}
