/*
 * Fetches a share code for the current session and opens a share dialog. The dialog gets a link
 * built from that code plus the recording title and content text. A loading indicator covers the
 * request, and on failure or empty data the response's error message is toasted.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import com.dalrarix.common.utils.ShareUtils
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ShareLinkCoroutine(private val activity:VoiceAnswerActivity) {

    suspend operator fun invoke(scope:CoroutineScope) {

        activity.showLoading()
        val res = SessionManager.apiService.getVttShare(activity.mViewModel.getSessionId())

        // If the caller's scope was cancelled during the request, this returns before touching the
        // UI, so dismissLoading is skipped as well.
        if (!scope.isActive) return

        activity.dismissLoading()

        if (res.isSuc() && !res.data.isNullOrEmpty()) {
            ShareUtils.showShareDialog(
                activity,
                "${UrlConfig.host("share.example")}/s/${res.data ?: ""}",
                activity.mBinding.tvRecordingTitle.text.toString(),
                activity.mBinding.tvContent.text.toString()
            )
        } else {
            activity.showToast(res.errMsg)
        }
    }
}
