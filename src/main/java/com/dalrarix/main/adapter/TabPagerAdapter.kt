/*
 * Supplies ViewPager2 with one ScholarContentFragment per entry in fragments, passing that entry
 * along with the shared id and sessionId; the page count always equals the list size.
 */
package com.dalrarix.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrarix.main.ui.fragment.ScholarContentFragment

class TabPagerAdapter(activity: FragmentActivity, val id: String, val fragments: List<String>, val sessionId: String)
    : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment {
        return ScholarContentFragment.newInstance(fragments[position], id, sessionId)
    }
}
