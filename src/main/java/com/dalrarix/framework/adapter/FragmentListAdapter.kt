/*
 * Feeds a ViewPager2 from a SparseArray of ready-made fragments: createFragment looks each page up
 * using the position as the array key, and the page count is the array size.
 */
package com.dalrarix.framework.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 动态的Fragment适配器，viewPager等使用
 */
class FragmentListAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, var fragments: SparseArray<Fragment>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    /**
     * The fragment's hash code serves as the stable id, and containsItem scans every stored value
     * for it, so FragmentStateAdapter can tell after a data change which pages still exist.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        for (i in 0 until fragments.size()) {
            if (fragments.valueAt(i).hashCode().toLong() == itemId) return true
        }
        return false
    }
}
