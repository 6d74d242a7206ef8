/*
 * Opens the scholar detail screen for one reference item when its view is clicked. It passes the
 * search id from the view model along with the fragment's search model, request id and query.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.main.ui.activity.ScholarDetailActivity
import com.dalrarix.network.params.SearchParams

internal class ReferenceClickListener(
    private val item: SearchParams.ReferenceItem,
    private val fragment: SearchInfoFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        onReferenceClick(view)
    }

    fun onReferenceClick(view: View) {
        // Skip clicks tagged "span" and clear the tag for the next click.
        val tag = view.getTag()
        // Cleared before the check, so a "span" tag suppresses exactly one click.
        view.setTag(null)
        if (tag == "span") {
            return
        }
        val context = view.getContext()
        ScholarDetailActivity.start(
            context, item, fragment.searchViewModel.searchId,
            fragment.getSearchModel(), fragment.getRequestId(), fragment.getSearchQuery()
        )
    }
}
