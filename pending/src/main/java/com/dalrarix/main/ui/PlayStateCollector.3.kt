package com.dalrarix.main.ui

import com.dalrarix.main.ui.service.PptPlayerService
import kotlinx.coroutines.flow.FlowCollector

class PlayStateCollector(
    private val activity: MainNewActivity,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Only true reacts; false and null leave the player running.
        if (value == true) {
            PptPlayerService.stop(activity)
            activity.appViewModel.querySearchTemplate()
        }
    }
}
