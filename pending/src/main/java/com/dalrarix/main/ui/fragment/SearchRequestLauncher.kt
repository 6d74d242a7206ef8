/*
 * Runs a new search for a given title, keeping the detail view's question id and result id and the
 * current full-search setting. When customTitle is not null, it is used as the search mode instead
 * of the view model's current mode.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.utils.SearchQuotaManager

internal class SearchRequestLauncher(
    private val fragment: SearchInfoFragment
) : Function2<String, String?, Unit> {

    override fun invoke(
        title: String,
        customTitle: String?
    ) {
        SearchQuotaManager.instance.setDeviceModel("searchDetailTitle")
        val questionId = fragment.detailViewModel.getQuestionId()
        val resultId = fragment.detailViewModel.resultId()
        val searchMode = customTitle ?: fragment.searchViewModel.searchMode
        val fullSearch = fragment.searchViewModel.getFullSearch()
        fragment.updateSearchInfo(
            query = title,
            searchMode = searchMode,
            resultId = resultId,
            questionId = questionId,
            fullSearch = fullSearch,
        )
    }
}
