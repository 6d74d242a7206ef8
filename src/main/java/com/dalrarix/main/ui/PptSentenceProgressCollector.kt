/*
 * Maps each spoken PPT sentence to a percentage of the way through the current chapter and sets
 * the activity's play progress bar to it.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.params.PptSentence
import kotlinx.coroutines.flow.FlowCollector

internal class PptSentenceProgressCollector(
    private val vm: PptViewModel,
    private val activity: LearnMainActivity,
) : FlowCollector<PptSentence> {

    override suspend fun emit(value: PptSentence) {
        val chapter = vm.chapterStateFlow.latestValue() ?: return
        val allSentences = chapter.pageList.flatMap { it.voiceSentences }
        val currentIndex = allSentences.indexOfFirst { it.uuid == value.uuid }
        if (currentIndex >= 0 && currentIndex < allSentences.size) {
            // Position is one-based, so the last sentence gives 100; for example, index 2 of 8
            // sentences gives 3/8*100 = 37.5, truncated to 37.
            val currentProgress = ((currentIndex + 1).toFloat() / allSentences.size * 100).toInt()
            activity.mBinding.clPptPanel.pbPlay.setProgress(currentProgress, true)
        }
    }

}
