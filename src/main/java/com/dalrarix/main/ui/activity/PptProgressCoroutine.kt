/*
 * On each sentence emission, copies sentenceProgress to the progress bar with animation; a value
 * of -1 leaves the bar unchanged.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.PptViewModel

suspend fun pptProgressCoroutine(vm: PptViewModel, activity: SearchResultActivity) {
    vm.voiceSentenceFlow.collect {
        val progress = vm.sentenceProgress
        if (progress != -1){
            activity.mBinding.clPptPanel.pbPlay.setProgress(progress, true)
        }
    }
}
