/*
 * Collects rewritten-question results. For each result it shows the survey dialog when a
 * questionnaire is present, and otherwise emits the question into the view model's
 * playerUpdateFlow.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.DeepThinkSurveyDialog
import com.dalrarix.network.params.ReWriteQuestionReq
import kotlinx.coroutines.flow.FlowCollector

private class RewriteQuestionCollector(private val activity: SearchResultActivity) : FlowCollector<ReWriteQuestionReq?> {

    override suspend fun emit(value: ReWriteQuestionReq?) {
        handleRewriteQuestion(value)
    }

    private suspend fun handleRewriteQuestion(result: ReWriteQuestionReq?) {
        // Loading is dismissed before the null check, so a null result still clears it and then
        // does nothing more.
        activity.dismissLoading()
        result?.apply {
            // 有 questionnaire 展示问卷弹框，没有直接发送新的搜索问题
            if (questionnaire.isNullOrEmpty().not()) {
                DeepThinkSurveyDialog(activity, result).createAndShow()
            } else {
                activity.mViewModel.playerUpdateFlow.emit(question)
            }
        }
    }
}
