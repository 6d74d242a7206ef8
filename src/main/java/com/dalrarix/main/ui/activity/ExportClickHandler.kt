/*
 * Handles a choice from the export menu, where type 0 exports video and any other value exports
 * PPT. Both paths log a click event and cancel playback before doing anything else. The PPT path
 * starts a new export only when appViewModel holds no task; otherwise it reopens the progress
 * dialog for the stored task.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.main.ui.dialog.PptExportProgressDialog
import com.dalrarix.network.event.EventTracker

class ExportClickHandler(val activity: com.dalrarix.main.ui.activity.MetaPptActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        if (type == 0 /* 视频 */) {
            EventTracker.track("PPT-exportClick", mapOf("type" to "video"))
            activity.mViewModel.cancelPlayback()
            val currentChapter = activity.mViewModel.chapterStateFlow.latestValue
            // A chapter with no pptId looks up the null key, so the flag is true only if that key
            // was set to true.
            val sentenceFinished = activity.mViewModel.sentenceStates[currentChapter?.pptId] == true
            if (sentenceFinished) {
                activity.exportVideo()
            } else {
                activity.exportVideo()
            }
        } else /* PPT */ {
            EventTracker.track("PPT-exportClick", mapOf("type" to "PPT"))
            activity.mViewModel.cancelPlayback()
            val task = activity.appViewModel.pptExportTask
            // Only a null task leads to a new export; otherwise the stored task's pptId, key and
            // thumbUrl feed the dialog.
            if (task == null) {
                val currentChapter = activity.mViewModel.chapterStateFlow.latestValue
                val sentenceFinished = activity.mViewModel.sentenceStates[currentChapter?.pptId] == true
                if (sentenceFinished) {
                    activity.exportPpt()
                } else {
                    activity.exportPpt()
                }
            } else {
                // 已有导出任务：直接弹出进度对话框
                PptExportProgressDialog(task.pptId, task.key, task.thumbUrl, exportType = 1).show(activity.supportFragmentManager, "showExportProgressDialog")
            }
        }
    }
}
