/*
 * Collects the view model's voice sentence flow and hands each sentence to a progress collector,
 * so run suspends until that flow completes or the coroutine is cancelled.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel

internal class PptPlayerBarCoroutine(
    private val vm: PptViewModel,
    private val activity: LearnMainActivity,
) {

    suspend fun run() {
        vm.voiceSentenceFlow.collect(PptSentenceProgressCollector(vm, activity))
    }

}

suspend fun PptPlayerBarCoroutine(vm: PptViewModel,activity: MainNewActivity){
    vm.voiceSentenceFlow.collect(PptSentenceCollector(vm, activity))
}
