/*
 * Collects advance-usage updates for SearchInfoFragment. For each one it shows or hides the
 * change-mind card and the take-photo button based on view-model state. It then always passes the
 * value to bindChangeMindCard.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector

class AdvanceUsageFlowCollector(private val f: SearchInfoFragment) :
	FlowCollector<SearchParams.AdvanceUsage> {
	override suspend fun emit(value: SearchParams.AdvanceUsage) {
		// If any of the four checks fails, both views are hidden. A null inputText counts as a
		// failure.
		if (f.detailViewModel.inputText?.isNotEmpty() == true
			&& f.searchViewModel.isShowSidebar
			&& f.searchViewModel.isOwner
			&& !f.searchViewModel.isStreaming
		) {
			f.searchInfoBinding?.layoutChangeMind?.clChangeMind?.setVisible(f.searchViewModel.query == "解题" && f.searchViewModel.currentIndex == 1)
			f.searchInfoBinding?.layoutMoreShare?.flTakePhoto?.setVisible(f.detailViewModel.searchTypes.contains("解题") || f.detailViewModel.searchTypes.contains("深度推理"))
		} else {
			f.searchInfoBinding?.layoutChangeMind?.clChangeMind?.hide()
			f.searchInfoBinding?.layoutMoreShare?.flTakePhoto?.hide()
		}
		// Runs on every emission, whichever branch set the visibility.
		f.bindChangeMindCard(value)
	}
}
