/*
 * Reacts to last-read document data by restoring the last document in the activity. With no data
 * it hides the PPT panel and stops the player service. If the service is playing a different
 * document, it stops it and polls every 100 ms until the service is no longer running, so the old
 * audio has finished before the restore.
 */
package com.dalrarix.main.ui

import com.dalrarix.framework.ext.hide
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.network.model.PptLastReadData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PptLastReadCollector(
    private val activity: LearnMainActivity,
    private val scope: CoroutineScope
) : FlowCollector<PptLastReadData?> {

    override suspend fun emit(value: PptLastReadData?) {
        handleLastReadData(value)
    }

    private suspend fun handleLastReadData(data: PptLastReadData?) {
        if (data == null) {
            activity.mBinding.clPptPanel.root.hide()
            PptPlayerService.stop(activity)
            return
        }
        val vm = activity.pptViewModel
        // 正在播放其他文档时，先停止播放
        if (com.dalrarix.main.ui.service.PptPlayerService.isRunning() && vm != null && vm.pptData.docId != data.documentInfo?.docId) {
            PptPlayerService.stop(activity)
            // 上一个音频没停完就等待
            while (scope.isActive && com.dalrarix.main.ui.service.PptPlayerService.isRunning()) {
                kotlinx.coroutines.delay(100)
            }
            activity.restoreLastPpt()
            return
        }
        activity.restoreLastPpt()
    }
}
