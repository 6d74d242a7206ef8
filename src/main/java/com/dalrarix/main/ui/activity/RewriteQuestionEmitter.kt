/*
 * Collects rewritten-question requests from a flow. Each emission first dismisses loading, so
 * loading is cleared even for a null request, which ends handling there. A request with a
 * non-empty questionnaire opens the survey dialog; otherwise its question is emitted into the chat
 * view model's questionFlow.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.DeepThinkSurveyDialog
import com.dalrarix.network.params.ReWriteQuestionReq
import kotlinx.coroutines.flow.FlowCollector

internal class RewriteQuestionEmitter(private val activity: SearchChatActivity) : FlowCollector<ReWriteQuestionReq?> {
    override suspend fun emit(value: ReWriteQuestionReq?) {
        handleRewrite(value)
    }

    private suspend fun handleRewrite(req: ReWriteQuestionReq?) {
        activity.dismissLoading()
        if (req == null) {
            return
        }
        val questionnaireList = req.questionnaire
        if (!questionnaireList.isNullOrEmpty()) {
            // questionnaire 有值时，展示问卷弹窗
            DeepThinkSurveyDialog(
                activity,
                req
            ).createAndShow()
        } else {
            // questionnaire 为空，才执行兜底逻辑
            activity.chatViewModel.questionFlow().emit(req.question)
        }
    }
}
