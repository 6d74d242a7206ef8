/*
 * Removes a message from favorites: its row shows a loading status, the server call runs, and on
 * success the article id is cleared, saved to the database and the row marked unfavorited; a
 * failure shows the error as a toast.
 */
package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import toast.ToastUtils

class UnfavoriteMessageCoroutine(
    private val activity: TopicChatActivity,
    private val item: TopicMessage
) {
    suspend operator fun invoke() {
        // The row of item gets the status.
        val adapterPosition = activity.adapter.data.indexOf(item)
        // -1 means item has no row; the request still runs, just without status updates.
        if (adapterPosition != -1) {
            activity.adapter.updateItemView(adapterPosition, "favoriteLoading")
        }

        val response =
            SessionManager.apiService.unfavoriteMessage(item.id)
        if (response.isCodeSuc()) {
            item.articleId = ""
            // Saving the cleared id keeps the stored copy in step with the in-memory item.
            AppDatabase.getInstance()
                .topicMessageDao()
                .update(item)
            if (adapterPosition != -1) {
                activity.adapter.updateItemView(adapterPosition, "unfavorite")
            }
        } else {
            ToastUtils.show(response.errMsg)
        }
    }
}
