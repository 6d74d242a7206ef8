/*
 * Applies a summary question response to the activity. With autoQa 2, only questions of type "asr"
 * are added to the list and sent for an answer. With any other value, the response's questions
 * replace the whole adapter list.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.network.params.SummaryQaList
import com.dalrarix.network.response.BaseResponse

suspend fun summaryQaCoroutine(
    resp: BaseResponse<SummaryQaList>,
    activity: VoiceAnswerActivity
) {
    val questions = resp.data?.questions

    if (AppPreferences.autoQa == 2) {

        val realQuestions = questions?.filter { it.type == "asr" }

        // The first asr question is appended at the end. If there is none but other questions
        // exist, the first of those only becomes the preview, with CAPTURED state.
        if (realQuestions.isNullOrEmpty().not()) {
            show(activity.mBinding.rvQaList)
            hide(activity.mBinding.llEmpty)
            activity.adapter.addItemAt(activity.adapter.data.size, realQuestions!![0])

            // When keepPosition is set the list is not scrolled, and a new-message hint is shown
            // instead.
            if (!activity.keepPosition) {
                activity.mBinding.rvQaList.smoothScrollToPosition(activity.adapter.data.size - 1)
            } else {
                activity.showNewMessageHint(true)
            }
            activity.requestAnswer(
                realQuestions!![0].question,
                activity.mViewModel.pageLiveFlag()
            )
            activity.mBinding.tvPreview1.text = realQuestions!![0].question
            activity.setViewState(VoiceAnswerActivity.ViewState.SUCCESS)
        } else if (!questions.isNullOrEmpty()) {
            activity.mBinding.tvPreview1.text = questions[0].question
            activity.setViewState(VoiceAnswerActivity.ViewState.CAPTURED)
        }
    } else {
        show(activity.mBinding.rvQaList)
        hide(activity.mBinding.llEmpty)
        activity.adapter.setData(questions, false)
    }
}
