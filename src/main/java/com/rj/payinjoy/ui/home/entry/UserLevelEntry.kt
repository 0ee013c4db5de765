/*
 * Builds one banner page for a user level item. Each call to onCreateView inflates a fresh view
 * and fills in the level name. It then decides whether to show a tip comparing the viewer's level
 * with this page's level, and chooses a background and which sections are visible from the page's
 * level. getValue hands the same item back to the banner.
 */
package com.rj.payinjoy.ui.home.entry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.kelin.banner.SimpleBannerEntry
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.UserLevelItem
import com.rj.payinjoy.domain.mudeltype.MemberType

/**
 * memberType and memberLevel describe the viewing user, while data is the level this page shows;
 * all three are fixed at construction, so a change of user level needs a new entry.
 */
class UserLevelEntry(private val memberType: MemberType, private val memberLevel: Int, val data: UserLevelItem)
    : SimpleBannerEntry<UserLevelItem>() {
    override fun getValue(): UserLevelItem {
        return this.data
    }

    override fun getImageUrl(): String? {
        return ""
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_user_level_banner_item, parent, false)
        view.findViewById<TextView>(R.id.tvLevelName).text = data.levelName
        val tvCurrentLevel = view.findViewById<TextView>(R.id.tvCurrentLevel)
        val canDisplayCurrentLevelTip: Boolean
        // The tip appears only when the member type is not TYPE_ONE and this page's level is at or
        // above the user's level; for a user at level 1, page 1 gets the first label, page 2 the
        // second, and page 0 none.
        if (memberType != MemberType.TYPE_ONE && data.memberLevel >= memberLevel) {
            canDisplayCurrentLevelTip = true
            tvCurrentLevel.text = if (memberLevel == data.memberLevel) "当前等级" else "买vip 免费升级"
        } else {
            canDisplayCurrentLevelTip = false
        }
        // GONE is set explicitly in the hidden case, so the result does not depend on the layout's
        // default visibility.
        tvCurrentLevel.visibility = if (canDisplayCurrentLevelTip) View.VISIBLE else View.GONE
        // Level 0 shows the normal tip and hides llMember2, level 1 uses its own background, and
        // every other value, including negatives and anything above 2, falls through to the level
        // 2 background.
        when (data.memberLevel) {
            0 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_user_level_normal)
                view.findViewById<TextView>(R.id.tvLevelNormalTip).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.llMember2).visibility = View.GONE
            }
            1 -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_user_level_1)
                view.findViewById<TextView>(R.id.tvLevelNormalTip).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llMember2).visibility = View.VISIBLE

            }
            else -> {
                view.findViewById<AppCompatImageView>(R.id.ivVipBg)
                    .setImageResource(R.drawable.bg_user_level_2)
                view.findViewById<TextView>(R.id.tvLevelNormalTip).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.llMember2).visibility = View.VISIBLE
            }
        }
        return view
    }
}
