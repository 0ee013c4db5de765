/*
 * Defines the three bottom tabs of the user-side main screen as HostTab entries, each with a
 * label, a Fragment class and a selector drawable; index runs 0 to 2 in declaration order.
 */
package com.rj.payinjoy.ui.main

import androidx.fragment.app.Fragment

import com.rj.payinjoy.R
import com.rj.payinjoy.im.ConversationListFragment
import com.rj.payinjoy.widget.tabhost.HostTab

enum class TabsUser(val index: Int,
                    override val tabLabel: String,
                    override val cls: Class<out Fragment>,
                    override val icon: Int)
    : HostTab {
    HOME(0, "收款", HomeFragment::class.java, R.drawable.selector_tab_main_withdraw),
    MESSAGE(1, "消息", ConversationListFragment::class.java, R.drawable.selector_tab_main_message),
    PERSONAL(2, "我的", MeFragment::class.java, R.drawable.selector_tab_main_me)
}
