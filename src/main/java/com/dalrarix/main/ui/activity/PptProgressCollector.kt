/*
 * For each sentence emitted, moves the PPT panel's progress bar, with animation, to the view
 * model's current sentence progress. A progress of -1 leaves the bar unchanged.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.network.params.PptSentence
import kotlinx.coroutines.flow.FlowCollector

internal class PptProgressCollector(
    val vm: PptViewModel,
    val activity: MetaPdfActivity
) : FlowCollector<PptSentence> {

    override suspend fun emit(progress: PptSentence) {
        updateProgress(progress)
    }

    private fun updateProgress(progress: PptSentence) {
        with(activity.mBinding) {
            val index = vm.sentenceProgress
            if (index != -1) {
                clPptPanel.pbPlay.setProgress(index, true)
            }
        }
    }
}
