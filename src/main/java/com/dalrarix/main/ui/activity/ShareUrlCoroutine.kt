/*
 * Fetches the share address for a chapter and stores it in the view model; a failed response calls
 * the activity's share fallback with the original url instead.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.params.PptChapter
import app.session.SessionManager

/** 获取PPT分享地址 */
internal suspend fun shareUrlCoroutine(
    selectChapter: PptChapter?,
    shareUrl: String,
    activity: com.dalrarix.main.ui.activity.MetaPptActivity
) {
    val response =
        SessionManager.apiService.getPptShare(
            selectChapter?.pptId.orEmpty(),
            shareUrl
        )
    if (response.isSuc()) {
        // Missing data clears shareUrl to an empty string.
        activity.mViewModel.shareUrl = response.data?.shareUrl ?: ""

        // A free download sets sentenceStates to true for the current chapter's pptId, or an empty
        // key if it is absent, which may differ from selectChapter.
        if (response.data?.downloadFree == true) {
            activity.mViewModel.sentenceStates[
                    activity.mViewModel.chapterStateFlow.latestValue?.pptId.orEmpty()
            ] = true
        }
    } else {
        activity.showShareFallback(shareUrl)
    }
}
