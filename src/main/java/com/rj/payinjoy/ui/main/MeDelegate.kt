/*
 * Renders the "me" page in one of two layouts, picked by AppModule.isManagerRole(), and turns taps
 * on its rows into Callback calls. bindView wires click handling for the fixed entries,
 * setInitialData fills the avatar, name, level and authentication row from a RebateAndMeResp, and
 * onViewClick maps the tapped view id to one Callback method. All view lookups go through
 * containerView, so they rely on bindView having run on the inflated layout first.
 */
package com.rj.payinjoy.ui.main

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.rj.payinjoy.R
import com.rj.payinjoy.core.AppModule
import com.rj.payinjoy.domain.model.RebateAndMeResp
import com.rj.payinjoy.domainimpl.encodePhoneNumber
import com.rj.payinjoy.domainimpl.setMarginTop
import com.rj.payinjoy.tools.statusbar.StatusBarHelper
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.util.netWorkAvatar
import com.rj.payinjoy.widget.formview.FormView
import com.rj.payinjoy.widget.richtextview.RichTextView

class MeDelegate : CommonViewDelegate<MeDelegate.Callback, RebateAndMeResp>() {

    /**
     * Evaluated once when the delegate is created, while setInitialData asks the role again on
     * every call; its branches match the inflated layout only while the role answer stays the
     * same.
     */
    override val rootLayoutId = if (AppModule.isManagerRole()) R.layout.fragment_me_manager
    else R.layout.fragment_me

    override val pageStateFlags: Int = 0

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)
        val tvTitle = containerView.findViewById<TextView>(R.id.tvMePageTitle)
        // Pushes the title down by the pixel offset StatusBarHelper reports for this context.
        tvTitle.setMarginTop(StatusBarHelper.getNavigationBarOffsetPx(context))
        bindClickEvent(
            containerView.findViewById<FormView>(R.id.fvMangeCard),
            containerView.findViewById<FormView>(R.id.fvCustomerCenter),
            containerView.findViewById<FormView>(R.id.fvSecureSetting),
            containerView.findViewById<FormView>(R.id.fvManageDevice),
            containerView.findViewById<TextView>(R.id.tvCreditLife),
            getView(R.id.fvShareRegister),
            containerView.findViewById<TextView>(R.id.tvProductRate),
            containerView.findViewById<TextView>(R.id.tvHotActivities),
            containerView.findViewById<TextView>(R.id.tvUserLevel)
        )
    }

    override fun setInitialData(data: RebateAndMeResp) {
        val userBean = data.user
        containerView.findViewById<AppCompatImageView>(R.id.ivAvatar).netWorkAvatar(userBean.avatar)
        if (AppModule.isManagerRole()){
            val tvPhoneNumber = containerView.findViewById<TextView>(R.id.tvPhoneNumber)
            tvPhoneNumber.textSize = 15f
            tvPhoneNumber.text = userBean.nickName
            val tvUserName = containerView.findViewById<RichTextView>(R.id.tvUserName)
            tvUserName.setTextColor(getColor(R.color.grey_666))
            tvUserName.text = "当前等级：" + (userBean.levelName ?: "")
        }else{
            containerView.findViewById<TextView>(R.id.tvPhoneNumber).text = userBean.phone.encodePhoneNumber()
            containerView.findViewById<RichTextView>(R.id.tvUserName).text = userBean.nickName
            val tvUserLevel = containerView.findViewById<TextView>(R.id.tvUserLevel)
            // The badge shows only when the user is authenticated and hasDevice is exactly true,
            // so a null hasDevice hides it. A label containing 白银 gets shape_user_level2 and one
            // containing 黄金 gets level3; silver is tested first, so a label with both gets level2,
            // and null or any other label falls back to level1.
            tvUserLevel.visibility = if (data.user.isAuth && data.hasDevice == true) {
                tvUserLevel.text = userBean.memberLevelName
                val drawableId = when {
                    userBean.memberLevelName?.contains("白银") == true -> R.drawable.shape_user_level2
                    userBean.memberLevelName?.contains("黄金") == true -> R.drawable.shape_user_level3
                    else -> R.drawable.shape_user_level1
                }
                tvUserLevel.setBackgroundResource(drawableId)
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        val fvJoinNetAuthentication = containerView.findViewById<FormView>(R.id.fvJoinNetAuthentication)
        // For managers an authenticated user gets fixed text, no arrow and a cleared listener, so
        // the row no longer reaches onJoinNetAuthentication; otherwise the arrow returns and the
        // click is bound again.
        if (AppModule.isManagerRole()){
            if (userBean.isAuth) {
                fvJoinNetAuthentication.value = "已认证"
                fvJoinNetAuthentication.setNavigationIcon(null)
                fvJoinNetAuthentication.setOnClickListener(null)
            } else {
                fvJoinNetAuthentication.value = "未认证"
                fvJoinNetAuthentication.setNavigationIcon(getDrawable(R.drawable.ic_arrow_right_light_grey))
                bindClickEvent(
                    fvJoinNetAuthentication
                )

            }
        }else{
            // Non-managers keep the row clickable in every case; only the arrow depends on isAuth,
            // and the text comes straight from data.authStatus.
            bindClickEvent(
                fvJoinNetAuthentication
            )
            fvJoinNetAuthentication.value = data.authStatus
            fvJoinNetAuthentication.setNavigationIcon(
                if (userBean.isAuth) null else getDrawable(R.drawable.ic_arrow_right_light_grey)
            )
        }

    }

    /**
     * Views with ids not listed here get only the base handling from super.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.fvMangeCard -> viewCallback.onManageCard()
            R.id.fvSecureSetting -> viewCallback.onSecureSetting()
            R.id.fvManageDevice -> viewCallback.onManageDevices()
            R.id.fvCustomerCenter -> viewCallback.onCustomerCenter()
            R.id.fvJoinNetAuthentication -> viewCallback.onJoinNetAuthentication()
            R.id.fvShareRegister -> viewCallback.onShareRegister()
            R.id.tvCreditLife -> viewCallback.onCreditLifeClick()
            R.id.tvHotActivities -> viewCallback.onHotActivities()
            R.id.tvProductRate -> viewCallback.onProductRateClick()
            R.id.tvUserLevel -> viewCallback.onGoToUserLevel()
        }
    }

    /**
     * Each method is invoked from exactly one branch of onViewClick, one per tappable row or
     * label.
     */
    interface Callback : CommonViewDelegateCallback {

        fun onManageCard()

        fun onSecureSetting()

        fun onManageDevices()

        fun onCustomerCenter()

        fun onJoinNetAuthentication()

        fun onCreditLifeClick()

        fun onHotActivities()

        fun onShareRegister()

        fun onProductRateClick()


        fun onGoToUserLevel()
    }


}
