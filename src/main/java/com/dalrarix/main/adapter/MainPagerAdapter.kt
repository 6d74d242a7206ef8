/*
 * Supplies the main ViewPager2 with four fragments, each created through ARouter from a route
 * path. The second tab's route is chosen from AppPreferences at construction and can be swapped
 * later by refreshTopicRoute. Item ids are the routes' hash codes, so a swapped route yields a new
 * id and the pager replaces that page's fragment.
 */
package com.dalrarix.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.utils.AppPreferences

class MainPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val routes = mutableListOf(
        "/main/home/mainFragment",
        if (AppPreferences.isNewVersionTopic) "/main/home/newTopicFragment" else "/main/home/topicFragment",
        "/main/home/bookshelf",
        "/user/home/settingFragment"
    )

    // 刷新「专题」tab对应的 Fragment
    fun refreshTopicRoute(isNewTopic: Boolean) {
        // After the swap, containsItem no longer finds the old route's hash, so the old fragment
        // is dropped and createFragment builds the new route.
        routes[1] = if (isNewTopic) "/main/home/newTopicFragment" else "/main/home/topicFragment"
        notifyItemChanged(1)
    }

    override fun getItemCount(): Int = routes.size

    override fun createFragment(position: Int): Fragment {
        return ARouter.getInstance()
            .build(routes[position])
            .navigation() as Fragment
    }

    override fun containsItem(itemId: Long): Boolean {
        return routes.any { it.hashCode().toLong() == itemId }
    }

    override fun getItemId(position: Int): Long {
        return routes[position].hashCode().toLong()
    }
}
