/*
 * Routes a finished voice input. Cancelled or empty results are dropped, search-mode results
 * select tab 0 and post to the search-finished LiveData, and any other result opens the catalog
 * fragment.
 */
package com.dalrarix.main.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class VoiceResultHandler(private val activity: LearnMainActivity) {

    fun onVoiceResult(isCancelled: Boolean, isSearchMode: Boolean, result: String) {
        if (isCancelled) return
        if (result.isNotEmpty()) {
            if (isSearchMode) {
                activity.selectTab(0)
                activity.mViewModel.searchFinishedLive.postValue(result)
            } else {
                activity.lifecycleScope.launch {
                    activity.showCatalogFragment(result)
                }
            }
        }
    }

}
