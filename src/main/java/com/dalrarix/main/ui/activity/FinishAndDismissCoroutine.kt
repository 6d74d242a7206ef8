/*
 * Waits 300 ms, finishes the activity and starts a new instance of it, then dismisses the dialog
 * if one was given.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import kotlinx.coroutines.delay

/** 延迟后关闭并重新打开页面，随后关闭弹窗 */
internal class FinishAndDismissCoroutine(
    private val activity: VoiceAnswerActivity,
    private val dialog: Dialog?
) {
    suspend fun invoke() {
        delay(300)
        activity.finish()
        VoiceAnswerActivity.start(activity)
        dialog?.dismiss()
    }
}
