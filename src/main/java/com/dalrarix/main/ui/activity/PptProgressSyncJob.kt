/*
 * Feeds every sentence from the view model's voice sentence flow into the progress collector until
 * cancelled.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.PptViewModel

internal suspend fun pptProgressSyncJob(vm: PptViewModel, activity: MetaPdfActivity) {
    vm.voiceSentenceFlow
        .collect(PptProgressCollector(vm, activity))
}
