/*
 * Builds a share link for the current conversation and shows a share dialog. It posts the first
 * row's id to the share API, then makes the link from the returned id, the title from the last
 * row's title, and the description from the last row's answer text.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.params.SearchV2ShareReq
import app.session.SessionManager
import app.res.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class ShareSearchContinuation(
    private val activity: SearchChatActivity,
) {

    suspend fun share(scope: CoroutineScope) {
        // An empty adapter returns before the loading indicator is shown.
        val firstId = activity.adapter.data.firstOrNull()?.id ?: return
        val lastContent = activity.adapter.data.lastOrNull() ?: return
        activity.showLoading()
        val response = SessionManager.apiService.shareSearchV2(
            activity.mViewModel.currentChat.conversationId,
            req = SearchV2ShareReq(leafNodeId = firstId)
        )
        // If the scope was cancelled during the request, it returns here and skips the dismiss,
        // the toast and the dialog.
        if (!scope.isActive) return
        activity.dismissLoading()

        // A null or empty share id counts as a failure even when the response reports success.
        if (!response.isSuc() || response.data.isNullOrEmpty()) {
            activity.showToast(response.errMsg)
            return
        }

        val shareUrl = "${UrlConfig.host("share.example")}/s/${response.data ?: ""}"
        val shareTitle =
            "${AndroidUtils.getString(StringRes.shareTitlePrefix)} | ${
                SearchQuotaManager.instance.extractFirstText(lastContent.title)
            }"

        // Jsoup strips the HTML tags from the answer, and newlines become spaces so the
        // description stays on one line.
        val shareDesc = org.jsoup.Jsoup.parse(lastContent.textAnswer).text()
            .replace("\n", " ").trim()

        ShareUtils.showShareDialog(activity, shareUrl, shareTitle, shareDesc)
    }
}
