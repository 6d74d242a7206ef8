/*
 * Emits the selected sentence. For a changed, non-welcome sentence in a loaded chapter, it records
 * the sentence as current and saves its read position to the server.
 */
package com.dalrarix.common.viewmodel

import app.session.SessionManager
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.params.PptPageRecord
import com.dalrarix.network.params.PptSentence
import com.dalrarix.common.provider.LoginServiceProvider

suspend fun selectSentenceTask(viewModel: PptViewModel, sentence: PptSentence) {
    sentence.isLastPlay = false
    viewModel.voiceSentenceFlow.emit(sentence)
    viewModel.chapterStateFlow.latestValue()?.let {
        if (!sentence.isWelcome && sentence != viewModel.currentSentence) {
            viewModel.currentSentence = sentence
            val rd = PptPageRecord()
            rd.pageIndex = sentence.pageIndex
            rd.sentenceIndex = sentence.index
            // currentSentence is set before this check, so logged-out users still track the
            // selection locally.
            if (!LoginServiceProvider.isLogin()) return
            SessionManager.apiService.updatePptReadPosition(it.pptId, rd)
        }
    }
}
