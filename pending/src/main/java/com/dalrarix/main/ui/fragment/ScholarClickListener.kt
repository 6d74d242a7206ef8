/*
 * A click handler that opens ScholarDetailActivity for one reference item. It passes the session
 * id, search model, request id and query, all read from the fragment at click time, and sets from
 * to 2.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.main.ui.activity.ScholarDetailActivity
import com.dalrarix.network.params.SearchParams

internal class ScholarClickListener(
    private val item: SearchParams.ReferenceItem,
    private val fragment: SearchInfoFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        ScholarDetailActivity.start(
            view.context,
            item,
            fragment.searchViewModel.sessionId,
            SearchInfoFragment.getSearchModel(fragment),
            SearchInfoFragment.getRequestId(fragment),
            SearchInfoFragment.getSearchQuery(fragment),
            from = 2
        )
    }
}
