package com.rj.payinjoy.widget.tabhost

import androidx.fragment.app.Fragment

/**
 * One tab of a tab host: its label, the fragment it shows and its icon.
 */
interface HostTab {
    val tabLabel: String
    val cls: Class<out Fragment>
    val icon: Int
}
