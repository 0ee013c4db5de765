/*
 * Builds one banner page for a rebate level. onCreateView inflates a fresh view for each call,
 * shows a waiting-upgrade label when the entry's own level is below the page's level, and swaps
 * the background, small icon and big icon to the set for the page's level. getValue returns the
 * same UserLevelInfo that the page was built from.
 */
package com.rj.payinjoy.ui.home.entry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.kelin.banner.SimpleBannerEntry
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.UserLevelInfo
import com.rj.payinjoy.util.setVisibleOrGone

/**
 * rebateLevel is the level the page is compared against, and data is the level the page displays;
 * neither can change after construction.
 */
class VipBannerEntry(
    private val rebateLevel: Int,
    private val data: UserLevelInfo
) : SimpleBannerEntry<UserLevelInfo>() {
    override fun getValue(): UserLevelInfo {
        return data
    }

    override fun getImageUrl(): String? {
        return ""
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_vip_banner_item, parent, false)
        // The label depends only on a strict comparison; with rebateLevel 3, a page at level 5
        // shows it, while pages at levels 3 or 1 pass false to setVisibleOrGone.
        view.findViewById<TextView>(R.id.tvWaitingUpgrade).setVisibleOrGone(
            rebateLevel < data.rebateLevel
        )
        // Only levels 1 to 7 have branches; any other value, such as 0 or 8, sets no image, so all
        // three views keep whatever the inflated layout gives them. Each branch sets all three
        // images together, so the background and both icons on a page always belong to the same
        // level.
        when (data.rebateLevel) {
            1 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_proxy_policy_v1)
                view.findViewById<AppCompatImageView>(R.id.ivVipIcon)
                    .setImageResource(R.drawable.ic_vip_v1)
                view.findViewById<AppCompatImageView>(R.id.ivVipBigIcon)
                    .setImageResource(R.drawable.ic_vip_v1_big)
            }
            2 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_proxy_policy_v2)
                view.findViewById<AppCompatImageView>(R.id.ivVipIcon)
                    .setImageResource(R.drawable.ic_vip_v2)
                view.findViewById<AppCompatImageView>(R.id.ivVipBigIcon)
                    .setImageResource(R.drawable.ic_vip_v2_big)
            }
            3 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_proxy_policy_v3)
                view.findViewById<AppCompatImageView>(R.id.ivVipIcon)
                    .setImageResource(R.drawable.ic_vip_v3)
                view.findViewById<AppCompatImageView>(R.id.ivVipBigIcon)
                    .setImageResource(R.drawable.ic_vip_v3_big)
            }
            4 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_proxy_policy_v4)
                view.findViewById<AppCompatImageView>(R.id.ivVipIcon)
                    .setImageResource(R.drawable.ic_vip_v4)
                view.findViewById<AppCompatImageView>(R.id.ivVipBigIcon)
                    .setImageResource(R.drawable.ic_vip_v4_big)
            }
            5 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_proxy_policy_v5)
                view.findViewById<AppCompatImageView>(R.id.ivVipIcon)
                    .setImageResource(R.drawable.ic_vip_v5)
                view.findViewById<AppCompatImageView>(R.id.ivVipBigIcon)
                    .setImageResource(R.drawable.ic_vip_v5_big)
            }
            6 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_proxy_policy_v6)
                view.findViewById<AppCompatImageView>(R.id.ivVipIcon)
                    .setImageResource(R.drawable.ic_vip_v6)
                view.findViewById<AppCompatImageView>(R.id.ivVipBigIcon)
                    .setImageResource(R.drawable.ic_vip_v6_big)
            }
            7 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_proxy_policy_v7)
                view.findViewById<AppCompatImageView>(R.id.ivVipIcon)
                    .setImageResource(R.drawable.ic_vip_v7)
                view.findViewById<AppCompatImageView>(R.id.ivVipBigIcon)
                    .setImageResource(R.drawable.ic_vip_v7_big)
            }
        }
        return view
    }
}
