/*
 * Requests a share image for the current topic, decodes the returned string to a Bitmap on the IO
 * dispatcher and passes it to onSuccess. The loading indicator is shown only when needLoading is
 * set, but it is dismissed after the reply or an exception either way.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import com.dalrarix.network.params.ShareImageReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.session.SessionManager

class ShareImageJob(
    private val needLoading: Boolean,
    private val activity: TopicChatActivity,
    private val shareKey: String,
    private val shareUrl: String,
    private val showQRCode: Boolean,
    private val onError: (error: String) -> Unit,
    private val onSuccess: (bitmap: Bitmap) -> Unit
) {
    suspend fun run() {
        if (needLoading) {
            activity.showLoading("")
        }

        try {
            val api = SessionManager.apiService

            val response = api.createKnowledgeShareImage(
                activity.topicViewModel.getTopicId(),
                ShareImageReq(
                    shareKey,
                    shareUrl,
                    showQRCode,
                    13
                )
            )
            activity.dismissLoading();

            val data: String? = response.data
            // A failed reply, or a null or empty payload, reports an error without decoding.
            if (!response.isSuc() || data.isNullOrEmpty()) {
                onError("数据为空");
                return;
            }

            val bitmap = withContext(Dispatchers.IO) {
                DecodeBitmapJob(data).decode()
            }
            // A null decode result calls neither callback.
            if (bitmap != null) {
                onSuccess(bitmap)
            }
        } catch (e: Exception) {
            activity.dismissLoading()
            onError(e.message ?: "获取失败")
        }
    }
}
