/*
 * Runs as a coroutine body that prepares the loading view for a search, then re-binds the search
 * info every half second until its scope is cancelled. Image searches first reset the fragment's
 * search state and start the image flow. The progress label depends on whether an image URL exists
 * and, if it does not, on the search scope.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.hide
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LoadingProgressLambda(
    private val data: SearchParams.QueryData,
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        if (data.label == "ImageSearch") {
            fragment.setSearchEnabledDefault()
            fragment.onImageSearch()
        }
        binding.layoutAnswerStatus.tvModels.hide()
        // In strong-research mode it returns before setting the label, so the polling loop never
        // starts.
        if (fragment.searchViewModel.searchMode == "strong-research") return
        // A non-empty image URL takes precedence over the scope; any scope not listed falls to the
        // else label.
        binding.clLoading.tvProgress.text = when {
            fragment.detailViewModel.getImageUrl().isNullOrEmpty() -> when (fragment.searchViewModel.getSearchScope()) {
                "video" -> "\u89c6\u9891\u641c\u7d22..."
                "pdf" -> "\u6587\u5e93\u641c\u7d22..."
                "Clawer" -> "\u9605\u8bfb\u7f51\u9875..."
                "knowledge_base" -> "\u77e5\u8bc6\u641c\u7d22..."
                "scholar" -> "\u5b66\u672f\u641c\u7d22..."
                "image" -> "\u56fe\u7247\u641c\u7d22..."
                "podcast" -> "\u64ad\u5ba2\u641c\u7d22..."
                else -> "\u5168\u7f51\u641c\u7d22..."
            }

            else -> "\u56fe\u7247\u8bc6\u522b..."
        }
        // The first bind happens only after an initial 500 ms wait.
        delay(500)
        // Keep refreshing the search info until the scope is cancelled.
        while (scope.isActive) {
            fragment.bindSearchInfo(data.data)
            delay(500)
        }
    }
}
