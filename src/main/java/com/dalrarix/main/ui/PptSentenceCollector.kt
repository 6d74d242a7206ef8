/*
 * Collects PPT sentences. On each emission it reads the view model's sentenceProgress and, unless
 * that value is -1, moves the PPT panel's play bar to it with animation.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.main.databinding.ActivityMainNewBinding
import com.dalrarix.network.params.PptSentence
import kotlinx.coroutines.flow.FlowCollector

class PptSentenceCollector(private val model: PptViewModel, private val activity: MainNewActivity): FlowCollector<PptSentence> {

    override suspend fun emit(value: PptSentence) {
        updatePptProgress(value)
    }

    private suspend fun updatePptProgress(sentence: PptSentence) {
        // -1 means there is no progress to show
        model.sentenceProgress.takeIf { it != -1 }?.also {
            // The true argument animates the bar instead of jumping straight to the new value.
            activity.mBinding.clPptPanel.pbPlay.setProgress(it, true)
        }
    }
}
