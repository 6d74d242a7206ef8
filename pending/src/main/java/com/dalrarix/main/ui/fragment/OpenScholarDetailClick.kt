/*
 * Click handler that opens the scholar detail screen for one reference item; the session id,
 * scope, request id and query are read from the fragment at click time, not at construction.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.ui.activity.ScholarDetailActivity
import com.dalrarix.network.params.SearchParams

/**
 * 点击后打开学术详情页
 */
class OpenScholarDetailClick(
    private val item: SearchParams.ReferenceItem,
    private val fragment: SearchInfoFragment
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        ScholarDetailActivity.start(
            view.context,
            item,
            fragment.searchViewModel.sessionId,
            fragment.searchScope,
            fragment.requestId,
            fragment.searchQuery,
            1
        )
    }
}
