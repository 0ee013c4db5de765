/*
 * Drives the member level screen, where a banner pages through levels and each selected page
 * rebuilds the rate rows and footer beneath it. setInitialData writes the upgrade tip, registers
 * the page listener, loads the banner entries and moves to the starting page. bindView routes the
 * share and buy buttons through onViewClick to the Callback. refreshFooter compares the selected
 * page's level with the user's own level, and updateRate rebuilds the rate rows through a lazily
 * created inflater.
 */
package com.rj.payinjoy.ui.user

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kelin.banner.BannerEntry
import com.kelin.banner.view.BannerView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToReal
import com.rj.payinjoy.domain.formatToRealDollar
import com.rj.payinjoy.domain.model.DeviceRateModel
import com.rj.payinjoy.domain.model.UserLevelItem
import com.rj.payinjoy.domain.model.UserLevelResp
import com.rj.payinjoy.domain.mudeltype.MemberType
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.home.entry.UserLevelEntry
import com.rj.payinjoy.util.setVisibleOrGone

class UserLevelDelegate : CommonViewDelegate<UserLevelDelegate.Callback, UserLevelResp>() {
	
	override val rootLayoutId: Int = R.layout.fragment_user_level
	
	interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
		
		fun onGoShare()
		
		fun onGoBuy()
		
	}
	
	override fun bindView(viewPresenter: ViewPresenter<Callback>) {
		super.bindView(viewPresenter)
		bindClickEvent(
			containerView.findViewById<TextView>(R.id.btnGoShare),
			containerView.findViewById<TextView>(R.id.btnGoBuy)
		)
	}
	
	/**
	 * The base handler runs first, then the view id picks the callback; ids other than the two
	 * buttons trigger neither.
	 */
	override fun onViewClick(v: View) {
		super.onViewClick(v)
		when (v.id) {
			R.id.btnGoShare -> {
				viewCallback.onGoShare()
			}
			R.id.btnGoBuy -> {
				viewCallback.onGoBuy()
			}
		}
	}
	
	override fun setInitialData(data: UserLevelResp) {
		// The tip embeds the activation trade count and the minimum trade amount, formatted with a
		// yuan unit.
		containerView.findViewById<TextView>(R.id.tvUpgradeTip).text = "邀请好友并激活，即可免费提升等级\n激活是指：被邀请用户，已认证交易${data.levelConfig.activateTradeNum}笔至少" +
			"${data.levelConfig.activateTradeAmount.formatToRealDollar("元")}"
		val view = containerView.findViewById<BannerView>(R.id.bvVipBanner)
		view.setOnPageChangedListener(object : BannerView.OnPageChangeListener {
			
			override fun onPageScrolled(index: Int, positionOffset: Float, positionOffsetPixels: Int) {
			}
			
			// The listener captures data, so every selected page is compared against the user's
			// own level from this same response.
			override fun onPageSelected(entry: BannerEntry<*>, index: Int) {
				val item = entry.value as UserLevelItem
				updateRate(item.rateList)
				refreshFooter(item.memberLevel, data.memberLevel)
			}
			
			override fun onPageScrollStateChanged(state: Int) {
			}
		})
		// TYPE_ONE users get a single page built from the first level, and its rates are filled in
		// here directly.
		if (data.memberType == MemberType.TYPE_ONE) {
			val item = data.levelList.first()
			view.setEntries(listOf(UserLevelEntry(data.memberType, data.memberLevel, item)), false)
			updateRate(item.rateList)
		} else {
			view.setEntries(data.levelList.map { UserLevelEntry(data.memberType, data.memberLevel, it) }, false)
		}
		// Start on the user's current level, or the first page if it is not listed or is the only one
		val i = data.levelList.indexOfFirst { it.memberLevel == data.memberLevel }
		// Example: with page levels 1, 2 and 3 and memberLevel 2, i is 1 and the second page is
		// shown; with memberLevel 5, i is -1 and page 0 is shown.
		view.setCurrentItem(if (i >= 0 && data.memberType != MemberType.TYPE_ONE) i else 0)
	}
	
	/**
	 * Example: page level 3 with curLevel 1 shows the footer, the buy row and the two-friend
	 * invite text; page level 1 with curLevel 0 hides the buy row and uses the other text; a level
	 * at or below curLevel hides the whole footer.
	 */
	private fun refreshFooter(level: Int, curLevel: Int) {
		containerView.findViewById<LinearLayout>(R.id.llFooter).setVisibleOrGone(level > curLevel)
		if (level > curLevel) {
			containerView.findViewById<RelativeLayout>(R.id.rlGoBuy).setVisibleOrGone(level > 1)
			containerView.findViewById<TextView>(R.id.tvShareNum).text = if (level > 1) "邀请好友2人" else "邀请好友并激活"
		}
	}
	
	/**
	 * Created on first use, so context is read only when the first rate list is built.
	 */
	private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
	
	private fun updateRate(rateList: List<DeviceRateModel>) {
		containerView.findViewById<LinearLayout>(R.id.llRateList).apply {
			// Old rows are cleared first, so switching pages replaces the rates instead of
			// appending to them.
			removeAllViews()
			for (model in rateList) {
				// The row is inflated without attaching so it gets the list's layout params, then
				// added explicitly once its fields are set.
				inflater.inflate(R.layout.layout_create_label_rate_text_item, this, false)
					.apply {
						findViewById<TextView>(R.id.tvProductName).text = model.productName
						findViewById<TextView>(R.id.etRate).text = model.rate.formatToReal() + "%"
						findViewById<TextView>(R.id.etFee).text = model.fee.formatToReal()
						// The arrival type column is always hidden on this screen.
						findViewById<TextView>(R.id.tvArrivalType).visibility = View.GONE
						addView(this)
					}
			}
		}
	}
	
}
