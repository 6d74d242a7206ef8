package com.dalrarix.main.ui.activity

import app.session.SessionManager
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import toast.ToastUtils

class FavoriteMessageCoroutine(
    private val activity: TopicChatActivity,
    private val item: TopicMessage
) {
    suspend operator fun invoke() {
        var adapterPosition = -1
        // Scans from the end, so the last ASSISTANT row gets the status, whichever message item
        // is.
        for (i in activity.adapter.data.indices.reversed()) {
            if (activity.adapter.data[i].role == "ASSISTANT") {
                adapterPosition = i
                break
            }
        }
        // -1 means no ASSISTANT row exists; the request still runs, just without status updates.
        if (adapterPosition != -1) {
            activity.adapter.updateItemView(adapterPosition, "favoriteLoading")
        }

        val response =
            SessionManager.apiService.unfavoriteMessage(item.id)
        // Local data changes only after the server confirms; on failure the only effect is the
        // error toast.
        if (response.isCodeSuc()) {
            item.articleId = ""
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
