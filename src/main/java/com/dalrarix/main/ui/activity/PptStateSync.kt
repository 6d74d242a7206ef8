/*
 * Pushes the view model's latest title, chapter, unsent messages and animation state to the web
 * view, suspending for 500 ms before sending the animation state.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import kotlinx.coroutines.delay

suspend fun syncPptState(activity: MetaPptActivity) {
    val model = activity.mViewModel
    activity.sendTitleToWeb(model.pptData.title)

    model.chapterStateFlow.latestValue()?.let { chapter ->
        activity.sendChapterToWeb(chapter)
    }

    model.messagesSharedFlow.latestValue()?.forEach { message ->
        if (!message.hasSent) {
            // Marked before sending so later syncs skip it.
            message.hasSent = true
            activity.sendMessageToWeb(message.message)
        }
    }

    model.pageFlow.latestValue()?.let { page ->
        val isWebShowAnim = page.isWebShowAnim
        // Skipped unless the page has animation and a known web state.
        if (page.hasAnim && isWebShowAnim != null) {
            delay(500)
            activity.sendAnimStateToWeb(isWebShowAnim)
        }
    }
}
