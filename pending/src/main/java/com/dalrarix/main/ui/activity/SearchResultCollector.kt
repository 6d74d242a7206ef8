/*
 * Routes each emitted pair of a flag and question text into a search. The choice depends on the
 * flag and on whether the view model reports a search already running. With the flag true, a
 * non-empty question is stored as pending. It is then either handed to NextQuestionDialog, whose
 * three callbacks act on the same activity, or sent by simulating a tap on the bottom search
 * button. With the flag false, the text goes straight to sendSearch, and a running search also
 * switches the bottom bar to its stop state.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.ui.dialog.NextQuestionDialog
import com.dalrarix.main.utils.PulseAnimator
import com.dalrarix.main.utils.SearchQuotaManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 收集到 Pair<Boolean, question> 后的分支处理：
 *
 * - **first=true**（question 非空时）：
 *    - 搜索已在运行 → 写入待发问题，弹 [NextQuestionDialog]（确认后调 [SearchQuotaHandler]）
 *    - 搜索未运行 → 写入待发问题，直接点搜索按钮
 *
 * - **first=false（麦克风）**：
 *    - 搜索已在运行 → 置邻问为 true，直接发下一条搜索
 *    - 搜索未运行 → 直接发起搜索
 */
class SearchResultCollector(
    private val activity: SearchResultActivity,
) : FlowCollector<Pair<Boolean, String>> {
    override suspend fun emit(value: Pair<Boolean, String>) {
        if (value.first) {
            // An empty question with the flag true is dropped without any change to the UI.
            if (value.second.isNotEmpty()) {
                if (activity.mViewModel.searchRunning) {
                    activity.mViewModel.setPendingQuestion(value.second)
                    NextQuestionDialog(
                        activity = activity,
                        searchModel = activity.mViewModel.searchModel,
                        onRetryAfterQuotaFlow = RetryQuestionAction(activity),
                        onSendAfterQuotaOrConfirm = SearchQuotaHandler(activity),
                        onQuestionDirectSend = SearchQueryForwarder(activity),
                    ).createAndShow()
                } else {
                    activity.mViewModel.setPendingQuestion(value.second)
                    // performClick runs the click listener synchronously, so the pending question
                    // stored just above is already set when the button's handling starts.
                    activity.mBinding.clBottomView.ivSearchBottom.performClick()
                }
            }
        } else {
            // The device model is set before branching, so both microphone paths carry it.
            SearchQuotaManager.setDeviceModel("SearchResultMicrophone")
            if (activity.mViewModel.searchRunning) {
                // The flag is set on the activity and then read back as the argument, so the
                // activity keeps the same value after the call.
                activity.isNextQuestion = true
                activity.sendSearch(
                    value.second,
                    engineType = AppPreferences.engineType,
                    isNextQuestion = activity.isNextQuestion,
                )
                // This is the same bottom-bar switch as in SearchQuotaHandler: the search controls
                // are hidden and ivStop is shown and pulsing while the follow-up search runs.
                activity.mBinding.clBottomView.llSearch.hide()
                activity.mBinding.clBottomView.ivSearchBottom.setInvisible()
                activity.mBinding.clBottomView.ivBook.setInvisible()
                activity.mBinding.clBottomView.ivStop.setVisible(true)
                PulseAnimator.startPulse(activity.mBinding.clBottomView.ivStop)
                activity.mViewModel.canLogFlow[activity.mViewModel.imgInfo] = false
                activity.onMindMapIndexChanged(activity.mViewModel.topicNameLive)
                activity.mBinding.dclMind.hide()
            } else {
                activity.sendSearch(
                    value.second,
                    engineType = AppPreferences.engineType,
                )
            }
        }
    }
}
