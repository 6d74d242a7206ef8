/*
 * Reacts to each emitted last-read record by hiding the PPT panel and, where needed, stopping the
 * player service. The checks run in order: a null record, then no running player or no view model,
 * then the same document, and finally a stop followed by a wait.
 */
package com.dalrarix.main.ui

import com.dalrarix.framework.ext.hide
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.network.model.PptLastReadData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PptLastReadCollector(
    private val activity: MainNewActivity,
    private val scope: CoroutineScope,
) : FlowCollector<PptLastReadData?> {
    override suspend fun emit(value: PptLastReadData?) {
        if (value == null) {
            activity.mBinding.clPptPanel.root.hide()
            PptPlayerService.stop(activity)
            return
        }
        val pptViewModel = activity.pptViewModel
        if (!PptPlayerService.isRunning() || pptViewModel == null) {
            activity.hidePptPanel()
            return
        }

        // The record points at the deck already loaded (same docId), so the service is left
        // running.
        if (pptViewModel.pptData.docId == value.documentInfo?.docId) {
            activity.hidePptPanel()
            return
        }

        // Wait until the player has actually stopped
        PptPlayerService.stop(activity)
        // Polls every 100 ms until the service reports it has stopped or the scope is no longer
        // active.
        while (scope.isActive && PptPlayerService.isRunning()) {
            delay(100)
        }
        activity.hidePptPanel()
    }
}
