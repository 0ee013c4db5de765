/*
 * Keeps fragments and their titles in one list, so getItem and getPageTitle read the same index.
 * Each addPager appends a page and tells the pager that the count changed.
 */
package com.rj.payinjoy.ui.base.flyweight.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of fragments with titles, in the order addPager is called.
 */
class CommonFragmentStatePagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pagers = mutableListOf<Pair<String, Fragment>>()

    fun addPager(title: String, fragment: Fragment) {
        pagers.add(title to fragment)
        notifyDataSetChanged()
    }

    override fun getCount() = pagers.size

    override fun getItem(position: Int) = pagers[position].second

    override fun getPageTitle(position: Int): CharSequence = pagers[position].first
}
