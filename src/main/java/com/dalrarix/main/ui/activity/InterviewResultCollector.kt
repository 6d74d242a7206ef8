/*
 * Collects the interview-finished signal. It ends loading, cancels the activity's job, marks the
 * interview finished and swaps the loading view for the copy button.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import kotlinx.coroutines.flow.FlowCollector

class InterviewResultCollector(
    private val activity: VoiceAnswerActivity

) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.dismissLoading()
        activity.job?.cancel()
        activity.isInterviewFinished = true
        show(activity.mBinding.ivCopy)
        hide(activity.mBinding.llFinishRecordLoading)
        // Joins every interview chunk without separators and renders the result as markdown. The
        // emitted Boolean is not read.
        val stringBuilder = StringBuilder()
        for (line in activity.mViewModel.interviewChunks) {
            stringBuilder.append(line)
        }
        activity.mBinding.markdownViewInterview.setMarkdown(stringBuilder.toString(), true, false)
    }
}
