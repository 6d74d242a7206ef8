/*
 * Reacts to payment results: cancel, failure and timeout only show a toast, while success switches
 * the screen to the interview loading state and then asks the activity to check the order.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.utils.CssWriter
import toast.ToastUtils

/** 支付结果回调：支付成功后刷新面试记录状态并查询订单 */
internal class PaymentResultCallback(private val activity: VoiceAnswerActivity) : CssWriter {
    override fun reset() {
        ToastUtils.show("支付取消")
    }

    override fun appendRule(errorMsg: String) {
        ToastUtils.show("支付失败：$errorMsg")
    }

    override fun appendHtml(message: String) {
        ToastUtils.show("支付超时")
    }

    override fun appendScript(orderNo: String) {
        activity.runOnUiThread {
            showPaySuccessState(activity)
        }
        // runOnUiThread runs the block at once on the main thread but only queues it from other
        // threads, so this check may start before the success state is shown.
        activity.checkOrderStatus()
    }

    companion object {
        private fun showPaySuccessState(activity: VoiceAnswerActivity) {
            activity.showLoading("支付成功，正在查询订单状态，请不要离开当前页面")
            activity.mBinding.rbInterview.performClick()
            activity.mBinding.llInterviewAnalyze.hide()
            activity.mBinding.llFinishRecordLoading.show()
            activity.isInterviewLocked = false
            activity.startAutoSwitching(1)
        }
    }
}
