/*
 * Requests a share image for the chat's topic and decodes the returned Base64 payload into a
 * Bitmap on the IO dispatcher. The result is reported through onSuccess, or through onError with a
 * message when the response fails, is empty or does not decode.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Bitmap
import app.session.SessionManager
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.network.params.ShareImageReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取分享图片Bitmap（协程版本）
 * 
 * @param needLoading 是否需要显示加载提示
 * @param shareKey 分享key
 * @param shareUrl 分享URL
 * @param showQRCode 是否显示二维码
 * @param onSuccess 成功回调，返回Bitmap
 * @param onError 错误回调
 */
 suspend fun TopicChatFragment.shareBitmapCoroutine(
    needLoading: Boolean,
    shareKey: String,
    shareUrl: String,
    showQRCode: Boolean,
    onError: (String) -> Unit,
    onSuccess: (Bitmap) -> Unit,
) {
    if (needLoading) {
        showLoadingMessage("")
    }
    // Any exception from the request, from decoding or from onSuccess itself lands in the catch
    // block and is reported through onError.
    try {
        val response = SessionManager.apiService.createKnowledgeShareImage(
            chatViewModel.topicId,
            ShareImageReq(shareKey, shareUrl, showQRCode, 13)
        )
        // Loading is dismissed even when needLoading was false, and before the payload is checked.
        dismissLoading()
        val base64Data = response.data
        if (response.isSuc() && base64Data != null && base64Data.isNotEmpty()) {
            val bitmap = withContext(Dispatchers.IO) {
                ImageUtil.decodeBase64Bitmap(base64Data)
            }
            // If decoding returns null, onError is called.
            if (bitmap != null) {
                onSuccess(bitmap)
            } else {
                onError("获取失败")
            }
        } else {
            onError("数据为空")
        }
    } catch (e: Exception) {
        dismissLoading()
        onError(e.message ?: "获取失败")
    }
}
