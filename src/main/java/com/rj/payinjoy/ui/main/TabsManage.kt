/*
 * Defines the four bottom tabs of the manager-side main screen as HostTab entries, each pairing a
 * label, the Fragment class to show and a selector drawable; index runs 0 to 3 in declaration
 * order.
 */
package com.rj.payinjoy.ui.main

import androidx.fragment.app.Fragment

import com.rj.payinjoy.R
import com.rj.payinjoy.im.ConversationListFragment
import com.rj.payinjoy.ui.client.MyClientListFragment
import com.rj.payinjoy.widget.tabhost.HostTab

enum class TabsManage(val index: Int,
                      override val tabLabel: String,
                      override val cls: Class<out Fragment>,
                      override val icon: Int)
    : HostTab {
    MESSAGE(0, "工作台", HomeManagerFragment::class.java, R.drawable.selector_tab_main_work),
    TEAM(1, "商户", MyClientListFragment::class.java, R.drawable.selector_tab_main_team),
    /**
     * Named SPREAD, this entry opens ConversationListFragment.
     */
    SPREAD(2, "消息", ConversationListFragment::class.java, R.drawable.selector_tab_main_message_manager),
    PERSONAL(3, "我的", MeFragment::class.java, R.drawable.selector_tab_main_me_manager)
}
