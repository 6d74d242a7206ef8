/*
 * Lists workflows in tabbed pages and opens the detail screen for the one the user picks. Gson
 * parses the JSON strings stored in MmkvStore: a list of categories ("workflow") and a recent
 * list, which comes from one of two keys depending on login state. FlowPagerAdapter turns the
 * categories into pages, and each page is a FlowItemFragment given navToEditFragment as its click
 * callback. That callback records the click and navigates to ViewIds.flowDetail with the chosen
 * item. Back and close both go through DataFlowDialog.exitFlow.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.FragmentFlowDialogBinding
import com.dalrarix.main.ui.dialog.DataFlowDialog
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams

class FlowListFragment : BaseBindingFragment<FragmentFlowDialogBinding>() {

    /**
     * Read once, when the fragment is constructed. initView reuses this value and does not read
     * the key again.
     */
    private val recentWorkflowCache = MmkvStore.get("recentWorkflow", "") as String
    /**
     * Set to a provisional value when the fragment is built. initView replaces it according to
     * login state. A parse failure leaves it null.
     */
    var subItems: List<SearchParams.SubItem>? =
        runCatching {
            selectGson(true)
                .fromJson<List<SearchParams.SubItem>>(
                    recentWorkflowCache,
                    object : TypeToken<List<SearchParams.SubItem>>() {}.type)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        private set

    // Page 0 shows all flows grouped by category, page 1 the recent ones, the rest one category each.
    inner class FlowPagerAdapter(
        fm: FragmentManager, behavior: Int,
        private val flowItems: List<SearchParams.FlowItem>
    ) : FragmentPagerAdapter(fm, behavior) {

        /**
         * Two fixed pages come first, then one page per category. Three categories give five
         * pages.
         */
        override fun getCount(): Int = flowItems.size + 2

        override fun getItem(position: Int): Fragment {
            when (position) {
                // The "all" page is a flat list with a header item (type 1) per category, then
                // that category's flows, with a divider item (type 2) only between categories.
                // Categories A(a1,a2) and B(b1) give [A, a1, a2, divider, B, b1].
                0 -> {
                    val subList = ArrayList<SearchParams.SubItem>()
                    flowItems.forEachIndexed { index, flw ->
                        subList.add(SearchParams.SubItem(name = flw.name).also {
                            it.type = 1
                        })
                        subList.addAll(flw.flows)
                        if (index != flowItems.size - 1) {
                            subList.add(SearchParams.SubItem().also { it.type = 2 })
                        }
                    }
                    return FlowItemFragment.newInstance(subList, this@FlowListFragment::navToEditFragment)
                }

                1 -> {
                    // If the recent list is null, the page gets an empty list, so it is still
                    // created.
                    return FlowItemFragment.newInstance(subItems ?: emptyList(), this@FlowListFragment::navToEditFragment)
                }

                else -> {
                    // The first category page is at position 2, so position 2 maps to
                    // flowItems[0]. getPageTitle uses the same offset.
                    return FlowItemFragment.newInstance(flowItems[position - 2].flows, this@FlowListFragment::navToEditFragment)
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                0 -> {
                    return "全部"
                }

                1 -> {
                    return "最近"
                }

                else -> {
                    return flowItems[position - 2].name
                }
            }
        }
    }

    /**
     * Only tab selection is recorded. Reselecting or unselecting a tab sends nothing.
     */
    private class TabTrackingListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            EventTracker.track(
                "WorkFlow-clickTab",
                mapOf("tabName" to tab?.text)
            )
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Clears extras left in the dialog's view model each time this list is shown.
        DataFlowDialog.findViewModel(activity)?.extras?.clear()
        val isLogin = LoginServiceProvider.isLogin()
        val recentWorkflowHistory = MmkvStore.get("recentWorkflowHistory", "") as String
        // Logged-out users get the "recentWorkflowHistory" list. Logged-in users get the list
        // cached at construction.
        subItems =
            runCatching {
                selectGson(true)
                    .fromJson<List<SearchParams.SubItem>>(
                        if (!isLogin) recentWorkflowHistory else recentWorkflowCache,
                        object : TypeToken<List<SearchParams.SubItem>>() {}.type)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
        val workflow = MmkvStore.get("workflow", "") as String
        // If parsing fails or yields null, the adapter at the next step stays null and no pages or
        // tabs appear.
        val flowItems =
            runCatching {
                selectGson(true)
                    .fromJson<List<SearchParams.FlowItem>>(
                        workflow,
                        object : TypeToken<List<SearchParams.FlowItem>>() {}.type)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
        binding?.run {
            // With this behavior, only the visible page reaches RESUMED. Off-screen pages stay
            // capped at STARTED.
            viewPager.adapter = flowItems?.let { FlowPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, it) }
            // Tabs are built from the adapter's getPageTitle, so this call must come after the
            // adapter is set.
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.addOnTabSelectedListener(TabTrackingListener())
            ivBack.setThrottledClick {
                // At the first destination, the flow is exited first and then the dialog's
                // callback is invoked with true.
                if (!findNavController().popBackStack()) {
                    dismissFlowDialog()
                    DataFlowDialog.findDialog(activity)?.callback?.invoke(true)
                }
            }
            ivClose.setThrottledClick {
                dismissFlowDialog()
            }
        }
    }

    private fun dismissFlowDialog() {
        DataFlowDialog.findDialog(activity)?.exitFlow()
    }

    /**
     * Passed to every page as its item-click callback. The selected item travels to the detail
     * screen under the same "sub_item" key that FlowInfoFragment reads.
     */
    private fun navToEditFragment(subItem: SearchParams.SubItem) {
        EventTracker.track(
            "WorkFlow-clickFlow",
            mapOf("id" to subItem.id, "name" to subItem.name)
        )
        findNavController().navigate(
            ViewIds.flowDetail, bundleOf("sub_item" to subItem)
        )
    }

}
