/*
 * Fetches a knowledge conversation key behind a loading dialog and, on success, clears stored
 * query params, drops the topic's share key and adopts the returned conversation id.
 */
package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.network.bean.AddQueryParamUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ShouldCopyCoroutine(private val activity: TopicChatActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        activity.showLoading("")
        val result =
            SessionManager.apiService.getKnowledgeConversationKey()
        // A cancelled scope skips everything, including dismissing the loading; a failed or empty
        // response only dismisses it.
        if (scope.isActive) {
            activity.dismissLoading()
            val data = result.data
            val conversationId = data?.conversation?.id
            if (result.isSuc() && data != null && !conversationId.isNullOrEmpty()) {
                AddQueryParamUtil.clear()
                PptUtils.shareKeys.remove(activity.topicViewModel.getTopicId())
                activity.topicViewModel.conversationId = conversationId
            }
        }
    }
}
