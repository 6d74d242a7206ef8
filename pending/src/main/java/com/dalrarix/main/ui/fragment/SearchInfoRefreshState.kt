/*
 * Refreshes one page of the search detail view from inside the fragment and its detail view model.
 * When the stored index is null or differs from `currentPage2`, it only refreshes the answer and
 * the source. Otherwise it copies the search view model's answer state into the detail model and
 * rebinds the content. Both paths then cancel any running answer job and set the bottom line's
 * visibility.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.setVisible

class SearchInfoRefreshState(
    private val fragment: SearchInfoFragment,
    private val index: Int?,
) {

    fun refreshState() {
        with(fragment) {
            with(detailViewModel) {
                val size = pageCount
                // The page indicator is refreshed only when there is more than one page.
                if (size > 1) {
                    refreshPageIndicator()
                }
                val currentPage = currentPage2
                // A null index always takes the plain refresh path, never the copy path.
                if (index == null || index != currentPage) {
                    refreshAnswer()
                    refreshSource()
                } else {
                    val answer = searchViewModel
                    val binding = searchInfoBinding
                    // The markdown falls back to an empty string when the binding or its markdown
                    // view is null.
                    detailViewModel.setAnswerMarkdown(binding?.markdownView?.markdown ?: "")
                    detailViewModel.setSearchResult(searchViewModel.searchResult)
                    // A null `referenceInfo` skips this call, so it does not overwrite the detail
                    // model's reference info.
                    if (answer.referenceInfo != null) {
                        detailViewModel.setReferenceInfo(answer.referenceInfo)
                    }
                    // The session id and title are pushed back to the search view model only when
                    // the detail model has a non-empty id.
                    if (detailViewModel.sessionId.isNotEmpty()) {
                        answer.setSessionId(detailViewModel.sessionId)
                        answer.setSessionTitle(detailViewModel.sessionTitle)
                    }
                    fragment.refreshRelatedQuestion(answer.relatedQuestions)
                    detailViewModel.setAnswerStatus(answer.answerStatus)
                    detailViewModel.setCitations(answer.citations)
                    detailViewModel.setSearchTags(answer.searchTags)
                    detailViewModel.thinkSteps.postValue(answer.thinkSteps.value)
                    detailViewModel.syncFrom(searchViewModel)
                    fragment.bindAnswerContent()
                    if (searchViewModel.isSearchListMode()) {
                        setSearchList()
                    } else {
                        refreshSource()
                    }
                }
                // This runs after either branch, so the answer job is cancelled whichever path was
                // taken.
                if (searchViewModel.answerJob != null) {
                    searchViewModel.cancelAnswerJob()
                }
                // With `pageCount` 3, a `currentPage2` of 2 shows the line and a value of 3 hides
                // it.
                viewBinding?.viewBottomLine.setVisible(currentPage2 < detailViewModel.pageCount)
            }
        }
    }

}
