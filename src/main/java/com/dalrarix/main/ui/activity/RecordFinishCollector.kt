/*
 * Collects the record-finished signal. It ends loading, cancels the activity's job, marks
 * recording finished and swaps the loading view for the loaded one.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import kotlinx.coroutines.flow.FlowCollector

class RecordFinishCollector(
    private val activity: VoiceAnswerActivity

) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.dismissLoading()
        activity.job?.cancel()
        activity.isRecordFinished = true
        hide(activity.mBinding.llFinishRecordLoading)
        show(activity.mBinding.llFinishRecordLoaded)
        // Concatenates every summary chunk without separators and renders the result as markdown.
        // The emitted Boolean is unused.
        val stringBuilder = StringBuilder()
        for (line in activity.mViewModel.summaryChunks) {
            stringBuilder.append(line)
        }
        activity.mBinding.markdownView.setMarkdown(stringBuilder.toString(), true, false)
    }
}
