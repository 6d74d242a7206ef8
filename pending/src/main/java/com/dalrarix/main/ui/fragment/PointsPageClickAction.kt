/*
 * Click handler that opens the member center's points tab in CommonWebViewActivity, after possibly
 * finishing the fragment's activity.
 */
package com.dalrarix.main.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import config.UrlConfig

class PointsPageClickAction(private val f: SearchInfoFragment, private val activity: FragmentActivity) :
	() -> Unit {
	override fun invoke() {
		// While a podcast is loading, nothing is finished or reset, but the page still opens.
		if (!f.isPodcastLoading) {
			if (!f.searchViewModel.isLoadingMore) {
				f.activity?.finish()
			} else {
				f.searchViewModel.setResearchStopped(false)
			}
		}
		CommonWebViewActivity.start(
			activity,
			UrlConfig.memberCenterUrl() + "&tab=points",
			""
		)
	}
}
