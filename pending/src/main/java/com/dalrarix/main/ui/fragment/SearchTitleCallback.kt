/*
 * Runs a search from the input dialog: it tags the quota manager with a fixed device-model string,
 * then passes the query to the fragment with the detail page's current title and URL.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.utils.SearchQuotaManager

/**
 * 设计目的：
 * - 处理标题搜索逻辑
 * 场景：
 * - 在 showInputDialogCallback 中作为回调使用
 */
class SearchTitleCallback(private val fragment: SearchInfoFragment) 
    : (String, String?) -> Unit {
    override fun invoke(query: String, source: String?) {
        SearchQuotaManager.setDeviceModel("searchDetailTitle")
        val title = fragment.detailViewModel.getTitle()
        val sourceUrl = fragment.detailViewModel.getUrl()
        // A null source falls back to the view model's default source, and VIP status is read at
        // call time.
        fragment.updateSearchInfo(
            query = query,
            source = source
                ?: fragment.searchViewModel.defaultSource,
            sourceUrl = sourceUrl,
            title = title,
            isVip = fragment.searchViewModel.isVip
        )
    }
}
