/*
 * Feeds a ViewPager2 with four pages, each built by ARouter from a fixed route path; the page
 * position is the index into that list.
 */
package com.dalrarix.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 学习
 */
internal class LearnPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private val tabPaths = listOf(
        "/main/home/learnMainFragment",
        "/main/home/learnCircleGlobalFragment",
        "/main/home/bookshelf",                // 书架
        "/user/home/LearnSettingFragment"      // 设置
    )
    override fun getItemCount(): Int { return tabPaths.size }
    override fun createFragment(position: Int): Fragment {
        // The cast throws if a route yields no Fragment, including a null result.
        return ARouter.getInstance().build(tabPaths[position]).navigation() as Fragment
    }
}
