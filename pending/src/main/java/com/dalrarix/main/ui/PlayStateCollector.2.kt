package com.dalrarix.main.ui

import com.dalrarix.main.ui.service.PptPlayerService
import kotlinx.coroutines.flow.FlowCollector

internal class PlayStateCollector(private val activity: LearnMainActivity) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // Only true starts the service; false and null never stop it.
        if (value == true) {
            PptPlayerService.start(activity)
        }
    }

}
