/*
 * Looks up the session stored under sessionId for the given engine type and a derived second mode.
 * If one is found, it is restored into the view model; if not, the requested engine and language
 * are emitted on getToastFlow.
 */
package com.dalrarix.main.viewmodel

suspend fun SearchViewModel.getHistorySession(
    engineType: String,
    languageDomain: String,
    onlyNewStrongResearch: Boolean
) {
    // Only pdf and scholar keep the language domain, so engine "web" with "en" becomes "all".
    val sencondMode = if (engineType == "pdf" || engineType == "scholar") {
        languageDomain
    } else {
        "all"
    }
    val sessionDetail = searchService.sessionHas(
        searchID = sessionId,
        languageDomain = sencondMode,
        engineType = engineType
    )
    if (sessionDetail != null) {
        // For a strong research, a found session only refreshes the search data and leaves the
        // store and mode state unchanged.
        if (onlyNewStrongResearch) {
            updateSearchData(sessionDetail)
            return
        }
        if (sessionDetail.engineType == "image") {
            historyStore?.updateImgInfo(sessionDetail.imgInfo)
        } else if (sessionDetail.engineType == "ImageSearch") {
            historyStore?.updateImgInfo(sessionDetail.imgInfo)
        }
        historyStore?.updateImgId(sessionDetail.imgId)
        historyStore?.updateImgIds(sessionDetail.metadata?.imgIds)
        historyStore?.updateImgCategory(sessionDetail.imgCategory)
        updateEngineType(engineType)
        updateSecondMode(sencondMode)
        if (engineType == "pdf") {
            updatePdfLanguage(languageDomain)
        } else if (engineType == "scholar") {
            updateScholarLanguage(languageDomain)
        }
        restoreSearchData(sessionDetail)
    } else {
        getToastFlow.emit(Pair(engineType, languageDomain))
    }
}
