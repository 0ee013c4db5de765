/*
 * Drives the home manager screen: it fills in the user greeting, the balance, today's performance
 * and an image banner, and turns clicks into calls on the Callback. bindView runs first: it sets
 * the greeting, masks the two amount fields and registers click handling. onViewClick then maps
 * each view id to one Callback method, or toggles masking. setInitialData writes the formatted
 * amounts and the banner entries. Both amount fields share one masking state, kept in the eye
 * switcher's selected flag.
 */
package com.rj.payinjoy.ui.main

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.TextView
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.formatToDollar
import com.rj.payinjoy.domain.model.HomeManagerResp
import com.rj.payinjoy.ui.base.delegate.CommonViewDelegate
import com.rj.payinjoy.ui.base.presenter.ViewPresenter
import com.rj.payinjoy.ui.main.banner.HomeBannerEntry
import com.rj.payinjoy.user.UserManager
import kotlinx.android.synthetic.main.fragment_home_manager.*

class HomeManagerDelegate : CommonViewDelegate<HomeManagerDelegate.Callback, HomeManagerResp>() {

    /**
     * 明文显示方式
     */
    private val hideReturnsMethod by lazy {
        // A shared instance that shows text unchanged. It is only fetched on the first switch to
        // plain text.
        HideReturnsTransformationMethod.getInstance()
    }

    /**
     * 密码显示方式
     */
    private val passwordMethod by lazy {
        // Replaces the default transformation with PasswordCharSequence, so every character of the
        // shown text reads as '*' while its length is kept.
        object : PasswordTransformationMethod() {
            override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
                return PasswordCharSequence(source)
            }
        }
    }

    /**
     * 布局编号
     */
    override val rootLayoutId: Int = R.layout.fragment_home_manager

    override fun bindView(viewPresenter: ViewPresenter<Callback>) {
        super.bindView(viewPresenter)

        // 设置用户名称
        tvUserName.text = "Hi.${UserManager.getInstance().user.nickName}"

        // 设置默认显示方式
        setTransformationMethod(passwordMethod, tvBalance, tvTodayPerformance)

        // Only the views listed here reach onViewClick. A new tvHomeAction view needs an entry
        // here as well as a branch there.
        bindClickEvent(
            tvGetCash,
            tvCreateAccountFaceToFace,
            tvManageDevices,
            tvProxyPolicy,
            tvEyeSwitcher,
            tvTodayPerformanceArea,
            tvHomeAction1,
            tvHomeAction2,
            tvHomeAction3,
            tvHomeAction4,
            tvHomeAction5,
            tvHomeAction6,
            tvHomeAction7,
            tvHomeAction8,
            tvHomeAction9,
            tvHomeAction10,
            tvHomeAction11,
            tvHomeAction12,
            tvHomeAction13,
            tvHomeAction14
        )
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        // An id with no branch does nothing beyond the parent's handling.
        when (v.id) {
            // 收益提现
            R.id.tvGetCash -> {
                viewCallback.onGetIncome()
            }

            // 面签开户
            R.id.tvCreateAccountFaceToFace -> {
                viewCallback.onCreateAccountFace2Face()
            }

            // 设备管理
            R.id.tvManageDevices -> {
                viewCallback.onManageDevices()
            }

            // 代理政策
            R.id.tvProxyPolicy -> {
                viewCallback.onCheckProxyPolicy()
            }

            // 今日业绩
            R.id.tvTodayPerformanceArea -> {
                viewCallback.onCheckTodayPerformance()
            }

            // 隐藏或显示余额和今日业绩
            R.id.tvEyeSwitcher -> {
                // The selected flag holds the masking state. The first tap sets it to true and
                // shows plain text; a second tap clears it and masks both fields again.
                v.isSelected = !v.isSelected
                setTransformationMethod(
                    if (v.isSelected) hideReturnsMethod else passwordMethod,
                    tvBalance, tvTodayPerformance
                )
            }

            // 以下为页面提供的业务按钮点击事件
            R.id.tvHomeAction1 -> {
                // Action views are numbered 1 to 14, matching their name suffix. The callback
                // receives only that number.
                viewCallback.onActionClick(1)
            }
            R.id.tvHomeAction2 -> {
                viewCallback.onActionClick(2)
            }
            R.id.tvHomeAction3 -> {
                viewCallback.onActionClick(3)
            }
            R.id.tvHomeAction4 -> {
                viewCallback.onActionClick(4)
            }
            R.id.tvHomeAction5 -> {
                viewCallback.onActionClick(5)
            }
            R.id.tvHomeAction6 -> {
                viewCallback.onActionClick(6)
            }
            R.id.tvHomeAction7 -> {
                viewCallback.onActionClick(7)
            }
            R.id.tvHomeAction8 -> {
                viewCallback.onActionClick(8)
            }
            R.id.tvHomeAction9 -> {
                viewCallback.onActionClick(9)
            }
            R.id.tvHomeAction10 -> {
                viewCallback.onActionClick(10)
            }
            R.id.tvHomeAction11 -> {
                viewCallback.onActionClick(11)
            }
            R.id.tvHomeAction12 -> {
                viewCallback.onActionClick(12)
            }
            R.id.tvHomeAction13 -> {
                viewCallback.onActionClick(13)
            }
            R.id.tvHomeAction14 -> {
                viewCallback.onActionClick(14)
            }
        }
    }

    /**
     * 设置密码显示方式
     */
    private fun setTransformationMethod(
        method: TransformationMethod,
        vararg views: TextView
    ) {
        // The same method object is applied to each view, so all the given fields switch together.
        views.forEach {
            it.transformationMethod = method
        }
    }

    override fun setInitialData(data: HomeManagerResp) {
        // The mask works on the formatted text, so the number of stars equals the length of the
        // formatted amount, not of the raw value.
        tvBalance.text = data.rebateTotal.balance.formatToDollar()
        tvTodayPerformance.text = data.rebateTotal.todayRebateAmount.formatToDollar()

        bvImageBanner.apply {
            setOnPageClickListener { entry, _ ->
                if (isNotViewDoubleClick(bvImageBanner)) {
                    // The entry's value is passed only when it is a String; any other value
                    // arrives as null.
                    viewCallback.onImageBannerPageClick(entry.value as? String)
                }
            }
            // One HomeBannerEntry is made per banner item, in list order. An empty list gives the
            // banner no entries.
            setEntries(data.bannerList.map { info ->
                HomeBannerEntry(info)
            })
        }
    }


    /**
     * 每个字符都显示为 * 的字符序列
     */
    private class PasswordCharSequence(val source: CharSequence?) : CharSequence {

        /**
         * A null source reads as empty, so nothing is drawn.
         */
        override val length: Int
            get() {
                return source?.length ?: 0
            }

        override fun get(index: Int): Char {
            // The index is not checked. Any index returns '*', so the real characters never reach
            // the view.
            return '*'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Sub-sequences stay masked. For example, source "12.50" with subSequence(0, 2) gives
            // length 2, which reads as "**".
            return PasswordCharSequence(source?.subSequence(startIndex, endIndex))
        }
    }

    // Implemented by the screen's host. Each method is fired by exactly one click branch, except
    // onImageBannerPageClick, which is fired by the banner listener.
    interface Callback : CommonViewDelegate.CommonViewDelegateCallback {
        /**
         * 点击面签开户
         */
        fun onCreateAccountFace2Face()

        /**
         * 设备管理
         */
        fun onManageDevices()

        /**
         * 查看代理政策
         */
        fun onCheckProxyPolicy()

        /**
         * 查看今日业绩
         */
        fun onCheckTodayPerformance()

        /**
         * 首页顶部图片轮播
         */
        fun onImageBannerPageClick(url: String?)

        /**
         * 点击获取收益
         */
        fun onGetIncome()

        /**
         * 点击首页某个功能
         */
        fun onActionClick(action: Int)
    }
}
