/*
 * Shows the citation dialog for a chat reply, from cached CitationData if given, else after
 * fetching it. A fetch merges cited and uncited references, fills in knowledge titles by root id,
 * passes the data to onResp and shows the dialog, or shows a toast on failure.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.ui.fragment.ChatSourceDialog
import com.dalrarix.network.params.CitationData
import com.dalrarix.network.params.CitationReq
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import com.dalrarix.main.R
import app.session.SessionManager

suspend fun CoroutineScope.loadSourceDialog(
    cache: CitationData?,
    activity: SearchChatActivity,
    showTitle: String?,
    chatId: String,
    onResp: (CitationData) -> Unit
) {

    // A cache hit shows the dialog at once, with no request and no onResp call.
    if (cache != null) {
        val engineType = activity.mViewModel.currentChat.engineType
        // Only whether showTitle is null matters here; its text is used only in the request below.
        val isShowTitle = showTitle != null
        val title = activity.mViewModel.currentChat.title
        ChatSourceDialog(
            activity, cache,
            engineType,
            isShowTitle, title
        ).createAndShow()
    } else {
        activity.showLoading("")
        val resp = SessionManager.apiService.getCitation(
            CitationReq(chatId, showTitle)
        )
        // If the scope was cancelled during the request, the function stops here and nothing below
        // runs.
        if (!isActive) return
        activity.dismissLoading()

        val data = resp.data
        if (resp.isSuc() && data != null) {
            val votesList = mutableListOf<SearchParams.ReferenceItem>()

            data.citations?.let { votesList.addAll(it) }
            data.notCitations?.let { votesList.addAll(it) }
            // Null and empty root ids are dropped and duplicates removed, so ["a", "", null, "a"]
            // becomes ["a"] and each title is asked for once.
            val rootIds = votesList.mapNotNull { it.root_id }
                .filter { it.isNotEmpty() }
                .distinct()
            if (rootIds.isNotEmpty()) {
                val knowledgeTitleResponse = SessionManager.apiService.getKnowledgeTitles(rootIds)
                if (knowledgeTitleResponse.isSuc()) {
                    val knowledgeTitles = knowledgeTitleResponse.data
                    // A root id missing from the returned map sets that reference's knowledgeTitle
                    // to null; a failed or null response leaves titles untouched.
                    if (knowledgeTitles != null) {
                        // 遍历列表，对每个引用设置标题
                        votesList.forEach { reference ->
                            reference.root_id?.takeIf { it.isNotEmpty() }?.let { rootId ->
                                reference.knowledgeTitle = knowledgeTitles[rootId]
                            }
                        }
                    }
                }
            }
            onResp(data)
            val isShowTitle = showTitle != null
            ChatSourceDialog(
                activity,
                data,
                activity.mViewModel.currentChat.engineType,
                isShowTitle,
                activity.mViewModel.currentChat.title,
            ).createAndShow()
        } else {
            // An empty errMsg falls back to the request_failed string.
            activity.showToast(resp.errMsg.ifEmpty { AndroidUtils.getString(R.string.request_failed) })
        }
    }
}
