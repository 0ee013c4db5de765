/*
 * Fills an authentication result screen for one AuthResult value and routes its buttons and links
 * back to a host callback. The host supplies the result through Callback.result, and bindView
 * reads it once to pick the icon, texts and view groups to show. The three layouts are a failure
 * layout, a success layout with settlement QR codes, and a shared normal layout split into
 * waiting, rejected and completed cases. setSettleChannelAndCard is a separate public entry that
 * fills the QR banner and the account lines from channel and card data. User actions go back to
 * the host through onContinueAuth, onOnlineCustomerServiceClick and onGetCash.
 */
package com.rj.payinjoy.ui.auth

import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import com.kelin.banner.BannerEntry
import com.kelin.banner.view.BannerView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.AuthResult
import com.rj.payinjoy.domain.model.ChannelAndSettleCardInfo
import com.rj.payinjoy.domain.model.SettleChannelInfo
import com.rj.payinjoy.ui.base.delegate.BaseViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.common.CommonImageBannerEntry
import com.rj.payinjoy.widget.richtextview.RichTextView

class AuthResultDelegate : BaseViewDelegate<AuthResultDelegate.Callback>() {

    override val rootLayoutId = R.layout.fragment_auth_result

    /**
     * Read from the callback on first use and then cached, so later changes to Callback.result are
     * not seen. The first access happens in bindView, after super.bindView has run.
     */
    val result: AuthResult by lazy {
        viewCallback.result
    }

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        // Every branch sets the state icon and tvResultState. This code only ever makes gSuccess
        // and gNormal visible and never hides them, so a group that is not shown keeps the
        // visibility it has in the layout.
        when (result) {
            AuthResult.AUTH_FAILED -> {
                containerView.findViewById<View>(R.id.vPartingLine1).visibility = View.GONE
                containerView.findViewById<AppCompatImageView>(R.id.ivResultStateIcon)
                    .setImageResource(R.drawable.ic_result_icon_failed)
                containerView.findViewById<TextView>(R.id.tvResultState).text = "失败"
                containerView.findViewById<TextView>(R.id.tvResultMessage).apply {
                    visibility = View.VISIBLE
                    // The message comes from the result itself; when it is null, a generic prompt
                    // to bind the card again is shown instead.
                    text = result.message ?: "绑卡失败，请重新绑定！"
                }
            }

            AuthResult.SUCCESS -> {
                containerView.findViewById<View>(R.id.vPartingLine1).visibility = View.VISIBLE
                containerView.findViewById<Group>(R.id.gSuccess).visibility = View.VISIBLE
                containerView.findViewById<AppCompatImageView>(R.id.ivResultStateIcon)
                    .setImageResource(R.drawable.ic_result_icon_success)
                containerView.findViewById<TextView>(R.id.tvResultState).text = "恭喜您已通过商户入网认证！"
                containerView.findViewById<TextView>(R.id.tvResultMessage).apply {
                    visibility = View.VISIBLE
                    text = "现已开通商户聚合二维码收款功能！"
                }
                containerView.findViewById<TextView>(R.id.tvSuccessQRCodeTitle).text =
                    "如需使用微信收款，您还需使用微信扫描下方二维码进行微信实名认证（支付宝认证，同理）："
                containerView.findViewById<TextView>(R.id.tvSuccessAccountInfoLabel).text = "您的商户聚合二维码收款结算账户如下："

                // Registers the cash button with the base delegate's click handling; onViewClick
                // below is where a btnGetCash id is turned into onGetCash.
                bindClickEvent(containerView.findViewById<Button>(R.id.btnGetCash))
            }

            else -> {
                // All remaining results share the gNormal layout, and the nested when only varies
                // the icon, the texts and the tip below them.
                containerView.findViewById<View>(R.id.vPartingLine1).visibility = View.VISIBLE
                containerView.findViewById<Group>(R.id.gNormal).visibility = View.VISIBLE

                when (result) {
                    // Both base-info waiting states show identical content, including the note
                    // that proof documents must be uploaded after approval.
                    AuthResult.BASE_INFO_WAITING,
                    AuthResult.BASE_INFO_WAITING_BACK_EDIT -> {
                        containerView.findViewById<AppCompatImageView>(R.id.ivResultStateIcon)
                            .setImageResource(R.drawable.ic_result_icon_waiting)
                        containerView.findViewById<TextView>(R.id.tvResultState).text =
                            "您的入网认证已进入系统初审，预计审核时间5~10分钟，请耐心等待审核结果！"
                        containerView.findViewById<RichTextView>(R.id.tvOfficialAccountTip).text =
                            "您可关注“星河通”微信公众号了解更多详情！"
                        containerView.findViewById<TextView>(R.id.tvResultMessage).apply {
                            visibility = View.VISIBLE
                            text = "审核通过后您需继续上传证明材料，以完成入网认证流程！"
                        }
                    }

                    AuthResult.WAITING -> {
                        containerView.findViewById<AppCompatImageView>(R.id.ivResultStateIcon)
                            .setImageResource(R.drawable.ic_result_icon_waiting)
                        containerView.findViewById<TextView>(R.id.tvResultState).text =
                            "您的入网认证已进行审核状态！\n请耐心等待审核结果，谢谢！"
                        containerView.findViewById<RichTextView>(R.id.tvOfficialAccountTip).text =
                            "您可关注“星河通”微信公众号了解更多详情！"
                    }

                    AuthResult.FAILED, AuthResult.OVERTIME -> {
                        containerView.findViewById<AppCompatImageView>(R.id.ivResultStateIcon)
                            .setImageResource(R.drawable.ic_result_icon_failed)
                        // OVERTIME and FAILED share the failed icon and differ only in the first
                        // line of the state text, which says the application was closed or was
                        // rejected.
                        containerView.findViewById<TextView>(R.id.tvResultState).text =
                            if (result == AuthResult.OVERTIME) {
                                "您的入网认证申请已关闭！\n您暂时无法使用聚合收款码产品！"
                            } else {
                                "您的入网认证审核失败！\n您暂时无法使用聚合收款码产品！"
                            }
                        containerView.findViewById<RichTextView>(R.id.tvOfficialAccountTip).apply {
                            // The tip text holds an icon-font character entity, so the typeface
                            // from assets is needed for it to render. createFromAsset runs on
                            // every bind, loading the font again each time.
                            typeface = Typeface.createFromAsset(context.assets, "iconfont/iconfont.ttf")
                            text = "您可通过APP<rich clickable=zaixiankefu>“在线客服”&#xe605;</rich>联系我们\n我们将以人工申请的形式帮您重新申请！"
                            // The link listener forwards the String it receives to
                            // onOnlineCustomerServiceClick.
                            setOnLinkClickListener {
                                viewCallback.onOnlineCustomerServiceClick(it)
                            }
                        }
                    }

                    else -> {
                        // Any result not matched above is treated as completed quick
                        // authentication, which reveals the continue button, its tip and the
                        // official account QR image.
                        containerView.findViewById<TextView>(R.id.tvAuthSuccessTip).visibility =
                            View.VISIBLE
                        containerView.findViewById<Button>(R.id.btnContinue).visibility =
                            View.VISIBLE
                        containerView.findViewById<RichTextView>(R.id.tvOfficialAccountTip).visibility =
                            View.VISIBLE
                        containerView.findViewById<AppCompatImageView>(R.id.ivOfficialAccount)
                            .setImageResource(R.drawable.img_qr_code_official_accounts1)
                        containerView.findViewById<AppCompatImageView>(R.id.ivResultStateIcon)
                            .setImageResource(R.drawable.ic_result_icon_success)
                        containerView.findViewById<TextView>(R.id.tvResultState).text =
                            "恭喜您已完成极速入网认证！"
                        containerView.findViewById<TextView>(R.id.tvResultMessage).apply {
                            visibility = View.VISIBLE
                            text = "现已开通刷卡快捷收银功能！"
                        }

                        containerView.findViewById<Button>(R.id.btnContinue).setOnClickListener {
                            // isNotViewDoubleClick drops rapid repeated taps so that
                            // onContinueAuth is not triggered twice.
                            if (isNotViewDoubleClick(it)) {
                                viewCallback.onContinueAuth()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls super first and then dispatches by view id; ids not listed fall through with no
     * action.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            com.rj.injoypay.R.id.btnGetCash -> viewCallback.onGetCash()
        }
    }

    /**
     * Works only through lookups in containerView, so it depends on the views bound for the
     * success result, and it reveals llBankAccountInfo itself.
     */
    fun setSettleChannelAndCard(info: ChannelAndSettleCardInfo) {
        containerView.findViewById<LinearLayout>(R.id.llBankAccountInfo).visibility = View.VISIBLE

        containerView.findViewById<BannerView>(R.id.bvSuccessQRCode).apply {
            // The channel name and WeChat merchant code lines follow the selected banner page;
            // only onPageSelected does any work.
            setOnPageChangedListener(object : BannerView.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(entry: BannerEntry<*>?, index: Int) {
                    (entry?.value as? SettleChannelInfo)?.let {
                        containerView.findViewById<TextView>(R.id.tvChannelName).text = it.channelName
                        containerView.findViewById<TextView>(R.id.tvWXMerCode).text = it.wxMerCode
                    }
                }

                override fun onPageScrolled(
                    index: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            })

            // One banner page per channel, each showing that channel's qrCode image; an empty
            // channel list yields an empty banner.
            val entries = info.channels.map { CommonImageBannerEntry(it, it.qrCode) }
            setEntries(entries, false)
        }

        val bankInfo = info.settleCard
        // Each account line is a fixed label prefix plus the raw field, with the card number given
        // in its masked form.
        containerView.findViewById<TextView>(R.id.tvBankName).text =
            "账户名：" + bankInfo.cardName
        containerView.findViewById<TextView>(R.id.tvBankAccount).text =
            "账户号：" + bankInfo.cardIdMask
        containerView.findViewById<TextView>(R.id.tvOpeningBank).text =
            "开户行：" + bankInfo.bankName
    }

    /**
     * Implemented by the host. result must be ready before bindView, since it is read there once
     * and cached.
     */
    interface Callback : BaseViewDelegate.BaseViewDelegateCallback {

        val result: AuthResult

        /**
         * Fired by the continue button, which is shown only in the completed quick-authentication
         * case.
         */
        fun onContinueAuth()

        /**
         * Receives the String passed by the tip's link listener in the FAILED and OVERTIME case.
         */
        fun onOnlineCustomerServiceClick(userName: String)

        /**
         * Fired from onViewClick when the btnGetCash id is clicked.
         */
        fun onGetCash()
    }
}
