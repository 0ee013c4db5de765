/*
 * Builds the promotion page view: a toolbar placed below the status bar, four clickable entries
 * and an image banner. bindView sets up the static views. onViewClick turns each click into one
 * Callback method, chosen by view id. setInitialData fills the banner from the loaded list and
 * reports page taps through Callback. The view never navigates on its own; the host supplies the
 * Callback that does.
 */
package com.rj.payinjoy.ui.main

import android.view.View
import android.widget.TextView

import com.kelin.banner.BannerEntry
import com.kelin.banner.view.BannerView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.ImageBannerInfo
import com.rj.payinjoy.tools.statusbar.StatusBarHelper
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.main.banner.HomeBannerEntry

class SpreadDelegate : CommonViewDelegate<SpreadDelegate.Callback, List<ImageBannerInfo>>() {

    override val rootLayoutId: Int = R.layout.fragment_spread

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        // Top padding equals the status bar offset from StatusBarHelper, so the toolbar content
        // starts below the status bar; the other three paddings are set to zero.
        containerView.findViewById<View>(R.id.rlToolbarGroup).setPadding(0, StatusBarHelper.getStatusBarOffsetPx(context), 0, 0)

        containerView.findViewById<TextView>(R.id.tvToolbarTitle).text = "推广"

        // These four views are registered for clicks, and onViewClick matches their ids, so any
        // view added here needs a matching branch there.
        bindClickEvent(
            containerView.findViewById<TextView>(R.id.tvCustomerCenter),
            containerView.findViewById<TextView>(R.id.tvSpreadPolicy),
            containerView.findViewById<TextView>(R.id.tvSpreadQRCodeBg),
            containerView.findViewById<TextView>(R.id.tvInviteRegisterBg))
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // The when has no else branch, so any other id reaches only the super call.
        when (v.id) {
            R.id.tvSpreadPolicy -> viewCallback.onGoToSpreadPolicyPage()
            R.id.tvSpreadQRCodeBg -> viewCallback.onGoToSpreadQRCodePage()
            R.id.tvInviteRegisterBg -> viewCallback.onGoToInviteRegisterPage()
            R.id.tvCustomerCenter -> viewCallback.onGoToCustomerCenterPage()
        }
    }

    override fun setInitialData(data: List<ImageBannerInfo>) {
        containerView.findViewById<BannerView>(R.id.bvImageBanner).apply {
            setOnPageClickListener(object : BannerView.OnPageClickListener {
                override fun onPageClick(bannerItem: BannerEntry<*>, position: Int) {
                    // A banner value that is not a String becomes null, which SpreadFragment
                    // treats as having no link.
                    viewCallback.onImageBannerPageClick(bannerItem.value as? String)
                }
            })
            // One HomeBannerEntry is created per ImageBannerInfo, in list order; the click
            // listener is already in place before the pages are set.
            setEntries(data.map { HomeBannerEntry(it) })
        }
    }

    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {

        fun onGoToSpreadPolicyPage()

        fun onGoToSpreadQRCodePage()

        fun onGoToInviteRegisterPage()

        fun onGoToCustomerCenterPage()

        fun onImageBannerPageClick(bannerUrl: String?)
    }
}
