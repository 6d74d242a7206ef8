/*
 * Asks the server to generate a PPT for the subject, then polls the file-mode status of the
 * returned topic until it reports finished. It then opens MetaPptActivity with the first chapter.
 * run() wraps generate(), so any exception, including coroutine cancellation, dismisses the
 * loading dialog and is only logged. Each error reply dismisses the dialog and shows the server's
 * message, or a default string when that message is empty. The isActive checks after each
 * suspension stop quietly once the coroutine is no longer active.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.GeneratePptReq
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.SubjectData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import log.LogUtil
import app.res.StringRes
import app.session.SessionManager
import java.util.concurrent.CancellationException

class GeneratePptJob(
    private val detail: SubjectData,
    private val activity: TopicChatActivity
) {
    suspend fun run() {
        try {
            generate()
        } catch (e: CancellationException) {
            activity.dismissLoadingDialog()
            LogUtil.debug("Generate task cancelled")
        } catch (e: Exception) {
            activity.dismissLoadingDialog()
            LogUtil.error("Generate error: ${e.message}")
        }
    }

    private suspend fun generate() {
        val api = SessionManager.apiService
        val response = api.generateKnowledgePpt(detail.id, GeneratePptReq(detail.dirRootId))
        if (!currentCoroutineContext().isActive) return
        val resp = response.data
        val chatList = resp?.chapters

        // Once this check passes, chatList is known to be non-null and non-empty, so first() below
        // cannot throw.
        if (!response.isSuc() || resp == null || chatList.isNullOrEmpty()) {
            activity.dismissLoadingDialog()
            val errorMsg = response.errMsg.ifEmpty { AndroidUtils.getString(StringRes.error_default) }
            activity.showToast(errorMsg)
            return
        }

        if (!currentCoroutineContext().isActive) return
        val topicId = resp.id
        // The loop ends only on a failed status reply, a finished status, inactivity or an
        // exception. A null or unfinished status waits 1000 ms and asks again, so finishing on the
        // third reply costs about two seconds of waiting.
        var fileModeStatusResp = api.getFileModeStatus(topicId)
        // Poll the generation status once per second until it is finished
        while (true) {
            if (!fileModeStatusResp.isSuc()) {
                activity.dismissLoadingDialog()
                val errorMsg = fileModeStatusResp.errMsg.ifEmpty { AndroidUtils.getString(StringRes.error_default) }
                activity.showToast(errorMsg)
                return
            }

            val statusData = fileModeStatusResp.data
            if (statusData != null && statusData.finish == true) {
                activity.dismissLoadingDialog()
                val chapter = chatList.first()
                // A missing config becomes an empty pptSetting string rather than JSON.
                val configJson = resp.config?.let { selectGson(true).toJson(it) } ?: ""
                MetaPptActivity.start(
                    activity,
                    PptData(
                        docId = resp.id,
                        sourceType = chapter.sourceType,
                        chapter = chapter,
                        pptSetting = configJson
                    )
                )
                return
            }

            delay(1000)
            if (!currentCoroutineContext().isActive) return

            fileModeStatusResp = api.getFileModeStatus(topicId)
        }
    }
}
