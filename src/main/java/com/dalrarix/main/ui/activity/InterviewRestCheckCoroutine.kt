/*
 * Asks the server how many interview reports remain and picks the next step. With at least one
 * left, it resets the interview views on the UI thread and requests analysis of the current
 * record's voice text. Otherwise it opens a payment choice dialog wired to PayOrderLauncher.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.ui.dialog.PayChooseDialog
import com.dalrarix.network.params.InterViewRest
import com.dalrarix.network.params.Item
import app.session.SessionManager

/** 面试剩余报告次数检查：有剩余次数则开始分析，无剩余弹出支付弹窗 */
internal class InterviewRestCheckCoroutine(
    private val activity: VoiceAnswerActivity,
    private val productionData: Item
) {
    suspend fun invoke() {
        val restResp = SessionManager.apiService.getInterviewReportUsage()
        // A failed response counts as no data, so it falls through to the payment dialog just like
        // rest 0; rest 2 leads to analysis.
        val rest: InterViewRest? = if (!restResp.isSuc()) null else restResp.data
        activity.dismissLoading()
        if (rest != null && rest.rest > 0) {
            activity.runOnUiThread {
                resetRecordState(activity)
            }
            activity.mViewModel.requestInterviewAnalysis(activity.mViewModel.getRecordId(), activity.mViewModel.getVoiceText())
        } else {
            val chooseDialog = PayChooseDialog(activity, PayOrderLauncher(activity, productionData)::launchPayment)
            chooseDialog.showDialog()
        }
    }

    companion object {
        private fun resetRecordState(activity: VoiceAnswerActivity) {
            activity.mBinding.rbInterview.performClick()
            activity.mBinding.llInterviewAnalyze.hide()
            activity.mBinding.llFinishRecordLoading.show()
            activity.isInterviewLocked = false
            activity.startAutoSwitching(1)
        }
    }
}
