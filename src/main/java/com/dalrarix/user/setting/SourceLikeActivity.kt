/*
 * Shows two pages, SourceLikeFragment types 0 and 1, in a ViewPager whose tabs carry a custom view
 * with a title and a count. initView builds the tabs with a count of "0". initData starts
 * fetchSourcePreference. Each time sourceLikeItems changes, it rebuilds both tab views with counts
 * of the items whose isEdit is false. currentPosition records the selected tab, so a rebuild keeps
 * the right tab styled as selected. The add button publishes the selected tab index to the view
 * model.
 */
package com.dalrarix.user.setting

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.view.FragmentListAdapter
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.SourceLikeItem
import com.dalrarix.user.databinding.ActivitySourceLikeBinding
import com.dalrarix.user.viewmodel.UserViewModel
import app.res.ColorRes
import kotlinx.coroutines.launch
import userres.LayoutIds
import userres.ViewIds

@Route(path = "/user/setting/sourceLikeActivity")
class SourceLikeActivity: BaseMvvmActivity<ActivitySourceLikeBinding, UserViewModel>() {

    /**
     * Index order matches the fragments and counts: 0 is the type-0 page counted from
     * sourceTypeZeroItems, 1 the other page.
     */
    private val titles = ArrayList<String>()
    /**
     * Written only in onTabSelected; read by the sourceLikeItems observer when restyling.
     */
    var currentPosition = 0

    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            tvTitle.setThrottledClick { finish() }
            tvAddNew.setThrottledClick {
                // Sends 0 or 1 through addNewItemType; this activity only writes it.
                mViewModel.addNewItemType.value = tabLayout.selectedTabPosition
            }

            titles.add("希望更多出现的网站")
            titles.add("不希望出现的网站")

            val likedTab = tabLayout.newTab()
            tabLayout.addTab(likedTab)
            val likedFragment = SourceLikeFragment.newInstance(0)

            val dislikedTab = tabLayout.newTab()
            tabLayout.addTab(dislikedTab)
            val dislikedFragment = SourceLikeFragment.newInstance(1)

            tabLayout.setupWithViewPager(viewPager)
            // With this behavior only the visible page's fragment is resumed; the other stays
            // started.
            viewPager.adapter = FragmentListAdapter(supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                listOf(likedFragment, dislikedFragment)
            )

            for (i in titles.indices) {
                val view = layoutInflater.inflate(LayoutIds.itemSourceLikeTab, null)
                val tvName: TextView = view.findViewById(ViewIds.tvTabTitle)
                val tvCount: TextView = view.findViewById(ViewIds.tvTabCount)
                tvCount.text = "0"
                tvName.text = titles[i]
                // The custom view replaces the tab's default content; styleTab finds the title and
                // count inside it by ID.
                tabLayout.getTabAt(i)?.customView = view
                // Tab 0 starts styled as selected, matching the initial currentPosition of 0.
                if (i == 0) {
                    tabLayout.getTabAt(i)?.let {
                        styleTab(it, true)
                    }
                } else {
                    tabLayout.getTabAt(i)?.let {
                        styleTab(it, false)
                    }
                }
            }
            tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to position 0.
                    currentPosition = tab?.position ?: 0
                    styleTab(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    styleTab(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    override fun initData() {
        super.initData()
        // The fetch runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            mViewModel.fetchSourcePreference()
        }

        // The emitted value itself is unused. Counts come from sourceTypeZeroItems and
        // sourceOtherItems, so those must already hold data when sourceLikeItems changes.
        mViewModel.sourceLikeItems.observe(this) {
            for (i in titles.indices) {
                // A new view is inflated on every update and replaces the tab's custom view, so
                // styling must be reapplied below.
                val view = layoutInflater.inflate(LayoutIds.itemSourceLikeTab, null)
                val tvName: TextView = view.findViewById(ViewIds.tvTabTitle)
                val tvCount: TextView = view.findViewById(ViewIds.tvTabCount)

                val like = mViewModel.sourceTypeZeroItems.value?.filter { it.isEdit == false } as ArrayList<SourceLikeItem>
                val dislike = mViewModel.sourceOtherItems.value?.filter { it.isEdit == false } as ArrayList<SourceLikeItem>

                // For example, 5 type-0 items with 2 having isEdit true give tab 0 a count of 3.
                tvCount.text = (if (i == 0) like.size else dislike.size).toString()
                val layoutParams = tvCount.layoutParams as ViewGroup.MarginLayoutParams
                // The 4dp start margin is applied only in these rebuilt views, not in the ones
                // made in initView.
                layoutParams.marginStart = AndroidUtils.dpToPx(4f)
                tvCount.layoutParams = layoutParams
                tvName.text = titles[i]
                mBinding.tabLayout.getTabAt(i)?.customView = view
                if (i == 0) {
                    mBinding.tabLayout.getTabAt(i)?.let {
                        // The selected style follows currentPosition, not tab order, so the tab
                        // the user is on stays highlighted.
                        styleTab(it, currentPosition == 0)
                    }
                } else {
                    mBinding.tabLayout.getTabAt(i)?.let {
                        styleTab(it, currentPosition == 1)
                    }
                }
            }
        }
    }

    /**
     * A null tab is ignored and returned unchanged. The title and count share the selected or
     * normal color, and only the title switches to bold.
     */
    private fun styleTab(tab: TabLayout.Tab?, isSelected: Boolean): TabLayout.Tab? {
        tab?.let {
            val selectedColor = if (isSelected) ColorRes.tabTextSelected else ColorRes.tabTextNormal
            val color = AndroidUtils.getColor2(selectedColor)
            // 设置 Tab 的标题颜色
            it.customView?.findViewById<TextView>(ViewIds.tvTabTitle)?.apply {
                setTextColor(color)
                textSize = 12f
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            }

            // 设置 Tab 的数量字号和颜色
            it.customView?.findViewById<TextView>(ViewIds.tvTabCount)?.apply {
                textSize = 10f
                setTextColor(color)
            }
        }
        return tab
    }
}
