package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel

/**
 * Suspends until voiceSentenceFlow completes or the calling coroutine is cancelled.
 */
suspend fun PptPlayerBarCoroutine(vm: PptViewModel,activity: MainNewActivity){
    vm.voiceSentenceFlow.collect(PptSentenceCollector(vm, activity))
}
