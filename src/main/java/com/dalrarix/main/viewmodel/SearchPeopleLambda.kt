/*
 * Fetches people for a non-empty result id and stores them in the people data, skipping pdf and
 * workflow types and any search still streaming.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.params.SearchParams

internal suspend fun SearchViewModel.searchPeopleLambda(searchParams: SearchParams.SearchExtraParams) {
    if (searchParams.resultId.isNotEmpty() && !isStreaming && searchType != "pdf" && searchType != "workflow") {
        val people = searchService.searchPeople(searchParams)
        getPeopleData().setValue(people)
    }
}
