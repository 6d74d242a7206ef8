/*
 * Requests an explanation for a text selection, sending an encrypted captcha token and the current
 * search id. On a successful response, it builds an extra box from the selection range, element id
 * and small session id. The box's message id is a Shanghai ISO timestamp, and the detail view
 * model's session reference is attached. Every stored box is then serialized with Gson and passed
 * to the markdown WebView's fillExplain function.
 */
package com.dalrarix.main.ui.fragment

import com.google.gson.Gson
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.SearchBoxReq
import com.dalrarix.network.params.SearchParams
import app.session.SessionManager

/**
 * 设计目的：
 * - 独立处理文本选择后的解释逻辑，包括API调用和WebView更新
 */
suspend fun SearchInfoFragment.explainTextJob(
    rawElementId: String,
    startIndex: Int,
    endIndex: Int,
    selectText: String,
    rawSmallSessionId: String
) {
    // 1. 调用explain API获取解释
    val searchBoxReq = SearchBoxReq(
        rawElementId, 1, startIndex, endIndex, selectText, rawSmallSessionId
    )
    val token = RequestEnvironment.encryptCaptchaPayload()
    val apiService = SessionManager.apiService
    val explainResult = apiService.postSearchExtraBox(
        token,
        searchViewModel.searchId,
        searchBoxReq
    )
    // When the code is not successful, extraBoxes, the search and the WebView are all left
    // unchanged.
    if (explainResult.isCodeSuc()) {
        val searchId = searchViewModel.searchId
        val exMsgId = DateUtils.getShanghaiIsoTime()
        val session = SearchParams.Session(smallSessionId = rawSmallSessionId)
        val reTextVal = detailViewModel.sessionRef
        val extraBox = SearchParams.ExtraBox(
            searchId,
            exMsgId,
            selectText,
            session,
            startIndex,
            endIndex,
            "",
            rawElementId,
            reTextVal,
            1
        )
        // 2. 更新extraBoxes并传递给JS
        searchViewModel.extraBoxes.add(extraBox)
        // The whole list is sent, not only the new box, so the page receives every explanation so
        // far.
        val extraBoxesJson = Gson().toJson(searchViewModel.extraBoxes)
        searchViewModel.refreshSearch()
        searchInfoBinding?.markdownView?.evaluateJavascript(
            "fillExplain($extraBoxesJson)".trimIndent(), null
        )
    }
}
