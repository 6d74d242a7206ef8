/*
 * Sends a selected text span to the search extra-box API. Only when the response code reports
 * success does it save the span locally as an ExtraBox of type 1, notify the view model and send
 * the whole list to the markdown web view through fillExplain.
 */
package com.dalrarix.main.ui.fragment

import com.google.gson.Gson
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.SearchBoxReq
import com.dalrarix.network.params.SearchParams
import app.session.SessionManager

internal suspend fun SearchInfoFragment.explainText(
    id: String,
    start: Int,
    end: Int,
    selectText: String,
    smallSessionId: String,
) {
    val searchBoxReq = SearchBoxReq(id, 1, start, end, selectText, smallSessionId)
    // A new captcha token is made for each call and sent as the request token.
    val xacaptchatoken = RequestEnvironment.encryptCaptchaPayload()
    val res = SessionManager.apiService.postSearchExtraBox(
        token = xacaptchatoken,
        searchId = this@explainText.searchViewModel.resultId(),
        req = searchBoxReq
    )

    // 1. 检查是否成功
    if (res.isCodeSuc()) {
        // 2. 构造 ExtraBox 对象
        val extraBox = SearchParams.ExtraBox(
            fromResultId = this@explainText.searchViewModel.resultId(),
            createTime = DateUtils.getShanghaiIsoTime(),
            selectText = selectText,
            session = SearchParams.Session(
                smallSessionId = smallSessionId
            ),
            start = start,
            end = end,
            updateTime = "",
            id = id,
            fromSessionId = this@explainText.detailViewModel.sessionId,
            type = 1
        )

        // 3. 添加到容器
        this@explainText.searchViewModel.extraBoxes.add(extraBox)

        // The JSON contains every extra box in the view model, not just the new one, so the page
        // gets the full list each time.
        val json = Gson().toJson(this@explainText.searchViewModel.extraBoxes)
        this@explainText.searchViewModel.onExtraBoxesChanged()

        // 4. 调用 JavaScript 方法
        SearchInfoFragment.getSearchInfoBinding(this@explainText)?.markdownView?.evaluateJavascript(
            "fillExplain($json)".trimIndent(),
            null
        )
    }
}
