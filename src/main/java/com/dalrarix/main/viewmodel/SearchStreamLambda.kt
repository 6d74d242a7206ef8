/*
 * Builds the query for a streaming search from the request, the view model's search type, app
 * preferences and the history store. It then clears the view model's per-search state, records the
 * search through the history store and opens a stream to /api/searchV2. Every received chunk goes
 * to SearchStreamResponseHandler, and the connection is kept in stream.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.urlEncode
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.utils.OrientationState
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.SearchParams
import java.io.IOException

internal fun SearchViewModel.searchStream(
    searchStreamParams: SearchParams.SearchStreamParams,
    isExplain: Boolean?,
    isMain: Boolean?
) {
    try {
        val encodeSearchKey = TextHelper.encodeSearchKey(searchStreamParams.question)
        // Image searches always send mode detail and every other type passes the requested mode
        // through, so think-research with searchType image is sent as detail.
        val mode = if (searchType != "image") searchStreamParams.mode else "detail"
        val str = ""
        val lang = searchStreamParams.lang
        val appPreferences = AppPreferences
        // These base parameters go out on every search: a null lang becomes an empty string and a
        // null isExplain becomes false. The optional keys below are added only when their source
        // holds a value.
        val queryParameters = mutableMapOf(
            "question" to encodeSearchKey,
            "mode" to mode,
            "lang" to (lang ?: ""),
            "newEngine" to true,
            "scholarSearchDomain" to searchStreamParams.scholarSearchDomain.urlEncode,
            "enableMix" to true,
            "enableImage" to true,
            "expectedCurrentSessionSearchCount" to "1",
            "isExplain" to (isExplain == true)
        )
        // model is sent only when the think mode preference is non-empty.
        if (appPreferences.thinkMode != "") {
            queryParameters["model"] = appPreferences.thinkMode
        }
        if (searchType == "scholar") {
            setScholarSearchDomainScholar(searchStreamParams.scholarSearchDomain)
        } else {
            setScholarSearchDomainDefault(searchStreamParams.scholarSearchDomain)
        }
        if (searchType == "knowledge_base") {
            // The topic id comes from the stored topic and falls back to the keyTopicId preference
            // when the store, the topic or its id is null.
            val topicId = historyStore?.getTopic()?.searchTopicId ?: appPreferences.keyTopicId
            queryParameters["searchTopicId"] = topicId
        }
        if (isAdvanceMath()) {
            queryParameters["advanceMath"] = true
        }
        // enableImageGroup is sent only for the two image search types, and only when thinkingFlag
        // is non-null.
        if ((searchType == "ImageSearch" || searchType == "image") && thinkingFlag != null) {
            queryParameters["enableImageGroup"] = thinkingFlag ?: false
        }
        if (historyStore?.getFlowId()?.isNotEmpty() == true) {
            queryParameters["flowId"] = historyStore?.getFlowId() ?: ""
        }
        // Variables are serialised to JSON, then URL-encoded.
        if (!historyStore?.getVariables().isNullOrEmpty()) {
            queryParameters["variableJson"] =
                getGsonInstance().toJson(historyStore?.getVariables()).urlEncode
        }
        if (groupId().isNotEmpty()) {
            queryParameters["groupId"] = groupId()
        }
        if (historyStore?.getImgId().isNullOrEmpty()
                .not()
        ) queryParameters["imgId"] =
            historyStore?.getImgId() ?: ""
        // A non-empty imgId on the request replaces the one taken from history.
        if (!searchStreamParams.imgId.isNullOrEmpty()) {
            queryParameters["imgId"] =
                searchStreamParams.imgId ?: ""
        }
        if (!historyStore?.getMetadataList().isNullOrEmpty())
            queryParameters["metadata"] =
                selectGson(true).toJson(
                    SearchParams.SearchMetadata(
                        historyStore?.getMetadataList(),
                    )
                ).urlEncode
        if (!searchStreamParams.imgCategory.isNullOrEmpty()) {
            queryParameters["imgCategory"] =
                searchStreamParams.imgCategory ?: ""
        }
        // This runs after the request's imgCategory, so a non-empty stored category wins: request
        // a and stored b send b.
        if (historyStore?.getImgCategory().isNullOrEmpty().not()) queryParameters["imgCategory"] =
            historyStore?.getImgCategory() ?: ""
        if (historyStore?.getImgInfo()?.isNotEmpty() == true) {
            queryParameters["imgInfo"] =
                historyStore?.getImgInfo()?.urlEncode ?: ""
        }
        if (historyStore?.getSessionId().isNullOrEmpty()
                .not()
        ) queryParameters["sessionId"] = historyStore?.getSessionId() ?: ""
        if (searchType.isNotEmpty()) {
            queryParameters["engineType"] = searchType
        }
        if (!searchStreamParams.searchType.isNullOrEmpty()) {
            queryParameters["searchType"] = searchStreamParams.searchType ?: ""
        }
        if (!searchStreamParams.pptId.isNullOrEmpty()) {
            queryParameters["pptId"] = searchStreamParams.pptId ?: str
        }
        // This checks the requested mode, not the adjusted one, so an image search asked for
        // think-research still sends deepResearchModel.
        if (searchStreamParams.mode == "think-research") {
            queryParameters["deepResearchModel"] = appPreferences.deepSearchMode
        }
        setScholarSearchDomainDefault(searchStreamParams.scholarSearchDomain)
        // Clears the buffers and flags left by any earlier search before the new stream connects.
        streamingTexts.clear()
        keywordList.clear()
        answerBuilder.clear()
        contentBuilder.clear()
        dictResult.reset()
        historyStore?.setCompleted(false)
        setShowSidebar(false)
        setDeepResearch(false)
        favoriteLiveData.postValue(false)
        historyStore?.getCompletedLiveData()?.postValue(false)
        // Every parameter value must be non-null for tracking
        val trackParams = queryParameters.mapValues { it.value as Any }
        historyStore?.trackSearchCreateDefault(
            trackParams,
            searchStreamParams.question
        )
        stream = StreamApi("/api/searchV2")
            .setParams(trackParams)
            .setOnDataReceive(SearchStreamResponseHandler(this, isMain, isExplain))
            .connect()
    } catch (e: IOException) {
        // When an IOException is thrown, the rest of the try is skipped and stream is not
        // reassigned; only the trace is printed and orientation unlocked.
        e.printStackTrace()
        OrientationState.setOrientationLocked(false)
    }
}
