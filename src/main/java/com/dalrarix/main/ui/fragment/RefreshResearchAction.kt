/*
 * When invoked, this no-argument action reads the summaryText property of the fragment's detail
 * view model.
 */
package com.dalrarix.main.ui.fragment

class RefreshResearchAction(private val fragment: SearchInfoFragment) : () -> Unit {
    override fun invoke() {
        refreshResearch()
    }

    private fun refreshResearch() {
        fragment.detailViewModel.summaryText
    }
}
