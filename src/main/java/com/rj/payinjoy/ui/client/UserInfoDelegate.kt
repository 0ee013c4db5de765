/*
 * Shows one user's details and turns taps on them into calls on a host-supplied Callback. bindView
 * hides the performance group unless the current role is manager, and registers the root layout
 * and six buttons for clicks. onViewClick matches each tapped view by id and calls the Callback;
 * before some calls it closes the remark-name field's focus and keyboard. setInitialData writes
 * UserInfoResp fields into form views and, only for managers, also sets the bound-device state and
 * rebuilds the device and settlement rate rows. Both bindView and setInitialData check
 * AppModule.isManagerRole(), so the hidden group and the skipped manager fields stay consistent.
 */
package com.rj.payinjoy.ui.client

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.formatToString
import com.rj.payinjoy.domain.model.UserInfoResp
import com.rj.payinjoy.domain.mudeltype.MemberType
import com.rj.payinjoy.util.setVisibleOrGone
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.KeyBordUtil
import com.rj.payinjoy.util.setVisibleOrInvisible
import com.rj.payinjoy.widget.formview.FormView

class UserInfoDelegate :
    CommonViewDelegate<UserInfoDelegate.Callback, UserInfoResp>() {
    /**
     * Layout whose views every findViewById call in this delegate looks up.
     */
    override val rootLayoutId = R.layout.fragment_user_info

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        val gUserPerformance = containerView.findViewById<Group>(R.id.gUserPerformance)
        // GONE rather than INVISIBLE, so non-managers get no empty space where the performance
        // group would be.
        gUserPerformance.setVisibleOrGone(AppModule.isManagerRole())

        // Registers the root layout and six buttons, so their taps reach onViewClick, which
        // matches them by id.
        bindClickEvent(
            containerView.findViewById<ConstraintLayout>(R.id.clRoot),
            containerView.findViewById<Button>(R.id.btnContactUser),
            containerView.findViewById<Button>(R.id.btnGoBind),
            containerView.findViewById<Button>(R.id.btnBeServiceProvider),
            containerView.findViewById<Button>(R.id.btnModifyPrice),
            containerView.findViewById<Button>(R.id.btnModifyPrice2),
            containerView.findViewById<Button>(R.id.btnGoChain),
        )
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // A tap on the empty root area acts as "done editing". It does nothing unless the
            // remark field has focus. A null or blank value such as "  " is not saved.
            com.rj.injoypay.R.id.clRoot -> {
                // Tapping outside the remark field commits a non-blank remark name
                if (containerView.findViewById<FormView>(R.id.fvRemarkName).hasFocus()) {
                    // Focus is cleared first, so a second tap on the root fails the hasFocus check
                    // and does not save the same remark again.
                    containerView.findViewById<FormView>(R.id.fvRemarkName).clearFocus()
                    KeyBordUtil.hideSoftKeyboard(containerView.findViewById<FormView>(R.id.fvRemarkName))

                    if (!containerView.findViewById<FormView>(R.id.fvRemarkName).getValue().isNullOrBlank()) {
                        viewCallback.onSaveRemarkName(
                            containerView.findViewById<FormView>(R.id.fvRemarkName).getValue()
                        )
                    }
                }
            }

            com.rj.injoypay.R.id.btnGoBind -> viewCallback.onBindLabel()
            com.rj.injoypay.R.id.btnContactUser -> {
                // Unlike the root tap, the remark value goes to onContactUser even when it is
                // blank or null. Focus and keyboard are closed only if the field was being edited.
                if (containerView.findViewById<FormView>(R.id.fvRemarkName).hasFocus()) {
                    containerView.findViewById<FormView>(R.id.fvRemarkName).clearFocus()
                    KeyBordUtil.hideSoftKeyboard(containerView.findViewById<FormView>(R.id.fvRemarkName))
                }

                viewCallback.onContactUser(containerView.findViewById<FormView>(R.id.fvRemarkName).getValue())
            }

            com.rj.injoypay.R.id.btnModifyPrice2 -> viewCallback.onAdjustPriceForSettle()
            com.rj.injoypay.R.id.btnModifyPrice -> viewCallback.onAdjustPriceForDevice()
            com.rj.injoypay.R.id.btnBeServiceProvider -> viewCallback.setUserBeServiceProvider()
            com.rj.injoypay.R.id.btnGoChain -> viewCallback.onGoChain()
        }
    }

    /**
     * Reads the field's current text on every access, so the result includes edits that have not
     * been saved.
     */
    val userRemarkName: String? get() {
        return containerView.findViewById<FormView>(R.id.fvRemarkName).getValue()
    }

    /**
     * For non-managers only the six basic fields are written. The manager-only views keep whatever
     * they held before.
     */
    override fun setInitialData(data: UserInfoResp) {
        containerView.findViewById<FormView>(R.id.fvRegisterTime).value = data.registerTime
        containerView.findViewById<FormView>(R.id.fvAuthStatus).value = data.authStatus
        containerView.findViewById<FormView>(R.id.fvPhoneNumber).value = data.phoneNumber
        containerView.findViewById<FormView>(R.id.fvUserName).value = data.realName
        containerView.findViewById<FormView>(R.id.fvUserAttribute).value = data.attribute
        containerView.findViewById<FormView>(R.id.fvRemarkName).value = data.remark
        // Performance, device and settlement details are only shown to managers
        if (AppModule.isManagerRole()) {
            containerView.findViewById<FormView>(R.id.fvThisMonthTreadAmount).value =
                data.thisMonthTradeAmount
            containerView.findViewById<FormView>(R.id.fvTotalTreadAmount).value =
                data.totalTradeAmount
            containerView.findViewById<FormView>(R.id.fvLowerLevelUser).value =
                data.lowerLevelUserCount
            containerView.findViewById<FormView>(R.id.fvLowerLevelAuthUser).value =
                data.lowerLevelUserAuthCount

            // One inflater is used for both the device rate rows and the settlement rate rows.
            val inflater = LayoutInflater.from(context)
            containerView.findViewById<TextView>(R.id.tvHasBoundDevice).text =
                if (data.isBindDevice) "已绑定" else "未绑定"
            containerView.findViewById<Button>(R.id.btnGoBind)
                .setVisibleOrGone(data.memberType == MemberType.TYPE_ONE && !data.isBindDevice)
            containerView.findViewById<LinearLayout>(R.id.llTerminalRate)
                .setVisibleOrGone(data.memberType == MemberType.TYPE_ONE && data.isBindDevice)
            containerView.findViewById<LinearLayout>(R.id.llDevicesRate).apply {
                // Old rows are cleared so that repeated calls do not stack duplicates. An empty
                // deviceRateList leaves the container empty.
                removeAllViews()

                data.deviceRateList.forEach {
                    // The parent is passed so the row gets its layout params, but attachToRoot is
                    // false because the row is added explicitly below.
                    val itemView = inflater.inflate(
                        R.layout.layout_devices_rate_item, this, false
                    )
                    itemView.findViewById<TextView>(R.id.tvProductName).text = it.productName
                    itemView.findViewById<TextView>(R.id.tvRate).text =
                        it.rate.formatToString(showSign = false, suffix = "%")
                    itemView.findViewById<TextView>(R.id.tvFee).text = it.fee.formatToReal()
                    itemView.findViewById<TextView>(R.id.tvRateStatus).apply {
                        text = it.rateStatus
                        // The status text is drawn in the theme colour only when it exactly equals
                        // one fixed status string. Any other status is black.
                        setTextColor(getColor(if (it.rateStatus == "已生效") R.color.theme_color else R.color.common_text_black))
                    }

                    this.addView(itemView)
                }
            }

            containerView.findViewById<Button>(R.id.btnBeServiceProvider)
                .setVisibleOrGone(data.memberType == MemberType.TYPE_ONE && !data.isAgent)
            if (data.isAgent) {
                containerView.findViewById<LinearLayout>(R.id.llSettleInfo).apply {
                    this.visibility = View.VISIBLE

                    containerView.findViewById<Button>(R.id.btnGoChain)
                        .setVisibleOrInvisible(data.memberType == MemberType.TYPE_ONE)
                    containerView.findViewById<Button>(R.id.btnModifyPrice2)
                        .setVisibleOrInvisible(data.memberType == MemberType.TYPE_ONE)
                    containerView.findViewById<TextView>(R.id.tvSettleLevel).apply {
                        // TYPE_ONE shows a fixed label. Every other type shows rebateLevel as sent
                        // by the server.
                        text = if (data.memberType == MemberType.TYPE_ONE) "传统服务商" else data.rebateLevel
                    }
                    containerView.findViewById<TextView>(R.id.tvAvailableCodeNum).apply {
                        // The device count is followed by a unit character, so deviceNum 5
                        // displays as "5个".
                        text = "${data.deviceNum}个"
                    }
                    containerView.findViewById<LinearLayout>(R.id.llSettleRate).apply {
                        removeAllViews()

                        data.settleRateList.forEach {
                            val itemView = inflater.inflate(
                                R.layout.layout_devices_rate_item, this, false
                            )
                            itemView.findViewById<TextView>(R.id.tvProductName).text = it.productName
                            itemView.findViewById<TextView>(R.id.tvRate).text =
                                it.rate.formatToReal(false, "%")
                            itemView.findViewById<TextView>(R.id.tvFee).text = it.fee.formatToReal()
                            itemView.findViewById<TextView>(R.id.tvRateStatus).apply {
                                text = it.rateStatus
                                setTextColor(getColor(if (it.rateStatus == "已生效") R.color.theme_color else R.color.common_text_black))
                            }

                            this.addView(itemView)
                        }
                    }
                }
            } else {
                containerView.findViewById<LinearLayout>(R.id.llSettleInfo).apply {
                    // Non-agents hide the whole settlement block. Its rows are left in place, not
                    // removed.
                    this.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Implemented by the host as viewCallback. onSaveRemarkName is called only from the root tap,
     * and only with a non-blank value.
     */
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        fun onContactUser(remarkName: String?)
        fun onAdjustPriceForSettle()
        fun onAdjustPriceForDevice()
        fun setUserBeServiceProvider()
        fun onGoChain()
        fun onBindLabel()
        fun onSaveRemarkName(remarkName: String?)
    }
}
