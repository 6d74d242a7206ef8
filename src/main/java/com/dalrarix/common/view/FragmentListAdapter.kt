/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter: page n is items[n] and the page
 * count is the list size.
 */
package com.dalrarix.common.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListAdapter(
    private val fragmentManager: FragmentManager,
    behavior: Int,
    private val items: List<Fragment>
) : FragmentPagerAdapter(fragmentManager, behavior) {
    override fun getItem(position: Int): Fragment {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }
}
