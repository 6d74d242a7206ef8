/*
 * Action that starts a search with the view model's current query in place of the current session,
 * then expands the fragment.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.network.params.SearchParams

class StartNewSearchAction(private val f: SearchInfoFragment) : () -> Unit {
	override fun invoke() {
		// Does nothing while the scholar card is shown.
		if (f.isScholarCardShown) {
			return
		}
		// lastQuery is sent as query and the current query as newQuery, and the session id is sent
		// as sessReplaceId.
		f.searchViewModel.startSearch(
			SearchParams.SearchStreamParams(
				query = f.searchViewModel.lastQuery,
				newQuery = f.searchViewModel.query,
				searchType = f.searchViewModel.searchType,
				mode = f.searchViewModel.mode,
				lang = AppPreferences.lang,
				sessReplaceId = f.searchViewModel.searchSessionId,
				objectFlow = f.searchViewModel.objectFlow2
			)
		)
		f.setExpanded(true)
	}
}
