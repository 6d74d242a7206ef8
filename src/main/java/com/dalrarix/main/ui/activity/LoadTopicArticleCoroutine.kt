/*
 * Asks the API for the topic's knowledge articles and opens the first one flagged topicAbstract in
 * the Milkdown editor, editable only when the view model allows editing.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.TopicHelper
import app.session.SessionManager
import toast.ToastUtils

internal suspend fun TopicChatActivity.loadTopicArticleCoroutine() {
    val knowledgeArticlesResponse =
        SessionManager.apiService.getKnowledgeArticles(this.topicViewModel.topicId, 0, 10)
    // Loading is dismissed on both branches; a successful call whose data is null takes the else
    // branch and toasts errMsg.
    if (knowledgeArticlesResponse.isSuc() && knowledgeArticlesResponse.data != null) {
        knowledgeArticlesResponse.data?.let {
            this.dismissLoading()
            val newArticleItem = it.list?.filter {
                it.topicAbstract
            }?.getOrNull(0)
            // If no article is flagged or hostActivity is null, nothing opens and no message is
            // shown.
            newArticleItem?.let {
                hostActivity?.let {
                    TopicHelper.openMilkdownEditor(
                        it,
                        id = newArticleItem.id,
                        title = newArticleItem.title,
                        this.topicViewModel.canEdit()
                    )
                }
            }
        }
    } else {
        this.dismissLoading()
        ToastUtils.show(knowledgeArticlesResponse.errMsg)
    }
}
