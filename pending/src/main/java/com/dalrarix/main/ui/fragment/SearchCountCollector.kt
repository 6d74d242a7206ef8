/*
 * Handles a request to switch search mode, given as a pair of mode and result id. For logged-out
 * users it checks daily counters in MmkvStore against limits stored under the _net keys. If a
 * limit is reached, it calls clickHandler, resets the tab to the default and stops. Otherwise it
 * sets the search source to web, lowers research levels for podcast, runs the search again through
 * updateSearchInfo and, after 500 ms, moves the tab to the fragment's position.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.utils.DateUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtils

internal class SearchCountCollector(
    private val fragment: SearchInfoFragment,
    private val binding: ViewSearchInfoBinding
) : FlowCollector<Pair<String, String>> {

    override suspend fun emit(value: Pair<String, String>) {
        // The counters are only read and reset here, never increased.
        var searchCount = MmkvStore.get("searchCount", 0) as Int
        var reSearchCount = MmkvStore.get("researchCount", 0) as Int
        val searchCountNet = MmkvStore.get("searchCount_net", 0) as Int
        val reSearchCountNet = MmkvStore.get("researchCount_net", 0) as Int

        val currentTime = System.currentTimeMillis()
        val lastRecordedTime = MmkvStore.get("lastRecordedTime", 0L) as Long

        val isSameDay = DateUtils.isSameDay(currentTime, lastRecordedTime)
        if (!LoginServiceProvider.isLogin()) {
            // On a new day, measured against lastRecordedTime, both counters are reset and the
            // current time is stored; the checks below then use the new zeros.
            if (!isSameDay) {
                MmkvStore.put("lastRecordedTime", currentTime)
                MmkvStore.put("searchCount", 0)
                MmkvStore.put("researchCount", 0)
                searchCount = 0
                reSearchCount = 0
            }
            // Only the research and strong-research levels can be limited. The switch is allowed
            // when reSearchCount is below its limit and the target mode is the current mode or
            // podcast; for example, 3 used out of a limit of 3 blocks it.
            val isLimitResearch =
                if (fragment.searchViewModel.getSearchLevel() == "research" || fragment.searchViewModel.getSearchLevel() == "strong-research"
                ) {
                    if (reSearchCount < reSearchCountNet && (value.first == fragment.searchViewModel.searchMode || value.first == "podcast")
                    ) {
                        false
                    } else {
                        true
                    }

                } else {
                    false
                }
            // If searchCountNet has its default of 0, a searchCount of 0 already counts as the
            // limit being reached.
            val isLimitCount = searchCount >= searchCountNet

            if (isLimitResearch) {
                fragment.clickHandler()
                // The tab goes back to the default only when the request asked for a mode other
                // than the current one.
                if (fragment.searchViewModel.searchMode != value.first) {
                    binding.layoutAnswerStatus.run {
                        val index = fragment.indexOfTextDefault()
                        tabLayout.getTabAt(index)?.select()
                    }
                }
                return
            } else if (isLimitCount) {
                fragment.clickHandler()
                if (fragment.searchViewModel.searchMode != value.first) {
                    binding.layoutAnswerStatus.run {
                        val index = fragment.indexOfTextDefault()
                        tabLayout.getTabAt(index)?.select()
                    }
                }
                return
            }
        }
        fragment.searchViewModel.setSearchSource("web")

        // Podcast does not support research levels, so the level drops to detail before the search
        // runs again; both branches then call updateSearchInfo with the same arguments.
        if (value.first == "podcast" &&
            (fragment.searchViewModel.getSearchLevel() == "research" || fragment.searchViewModel.getSearchLevel() == "strong-research")
        ) {
            ToastUtils.show("播客搜索暂不支持“研究模式”，已为您自动切换到“深入”模式")
            fragment.searchViewModel.setSearchLevel("detail")
            fragment.updateSearchInfo(
                query = fragment.searchViewModel.query,
                reviseText = true,
                searchMode = value.first,
                resultId = value.second,
            )
        } else {
            fragment.updateSearchInfo(
                query = fragment.searchViewModel.query,
                reviseText = true,
                searchMode = value.first,
                resultId = value.second,
            )
        }

        // 延迟 500ms 后切换到对应的页面
        fragment.lifecycleScope.launch {
            delay(500)
            // Nothing happens when the selected tab already matches getPosition; otherwise the tag
            // only_select is set before the page change and the tab selection.
            binding.layoutAnswerStatus?.tabLayout?.run {
                if (fragment.getPosition() != selectedTabPosition) {
                    tag = "only_select"
                    SearchInfoFragment.onPageChanged(fragment, fragment.getPosition())
                    getTabAt(fragment.getPosition())?.select()
                }
            }
        }
    }
}
