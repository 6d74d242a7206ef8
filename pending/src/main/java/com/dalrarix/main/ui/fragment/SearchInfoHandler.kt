/*
 * For non-empty text, opens a new search info screen built from the search view model's query,
 * type (empty when null) and mode, using the fragment's login launcher. About 500 ms later, if the
 * answer status tab layout has a different tab selected, it switches back to the fragment's own
 * position.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchInfoHandler(private val fragment: SearchInfoFragment)  : (String) -> Unit {
    override fun invoke(p1: String) {
        searchAndShow(p1)
    }
    /**
     * 新搜索
     */
    private fun searchAndShow(it: String) {
        // Empty text does nothing, with no navigation and no tab correction.
        if (it.length > 0) {
            MainServiceProvider.toSearchInfo(
                fragment.requireActivity(),
                SearchInfoFragment.getLoginLauncher(fragment),
                Search.Base(fragment.searchViewModel.query, it,
                    type = fragment.searchViewModel.searchType ?: "",
                    mode = fragment.searchViewModel.mode
                )
            )
            // 延迟启动协程
            fragment.lifecycleScope.launch {
                // 延迟 500 毫秒
                delay(500)
                // 在主线程中执行 UI 操作
                SearchInfoFragment.getSearchInfoBinding(fragment)?.layoutAnswerStatus?.tabLayout?.let { tab ->
                    if (fragment.position != tab.selectedTabPosition) {
                        // The tag is set before onPageChanged and select run, so anything that
                        // reads it during those calls sees only_select.
                        tab.tag = "only_select"
                        fragment.onPageChanged(fragment.position)
                        tab.getTabAt(fragment.position)?.select()
                    }

                }
            }
        }
    }
}
