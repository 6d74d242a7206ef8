/*
 * Loads a mind map for a search result, formats it against the current reference list, and places
 * it in searchTitleLiveData. It then calls refreshSearch and resetSearch, in that order.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.params.SearchParams

internal suspend fun SearchViewModel.searchMindMap(searchParams: SearchParams.SearchExtraParams) {
    val resultId = searchParams.resultId
    // The function is skipped when resultId is empty, a stream is active, or searchType is
    // workflow, ImageSearch or image.
    if (
        resultId.isNotEmpty() &&
        !isStreaming &&
        searchType != "workflow" &&
        searchType != "ImageSearch" &&
        searchType != "image"
    ) {
        // A null mind map becomes an empty string, so formatContent still runs and the title is
        // still overwritten.
        searchTitleLiveData.value =
            formatContent(
                searchService.searchMindMap(searchParams) ?: "",
                referenceListState.value,
                1,
            )
        refreshSearch()
        resetSearch()
    }
}
