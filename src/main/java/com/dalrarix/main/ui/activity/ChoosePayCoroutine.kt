/*
 * Creates a subscription order for the topic and passes the returned pay URL and order number to
 * PaymentManager.launchAliPay, which reports the outcome through a CssWriter callback.
 * Cancellation, failure and timeout only show toasts. Success shows a loading message and then
 * refreshes the topic on the view model. It must run in a coroutine because the order request
 * suspends.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.utils.CssWriter
import com.dalrarix.main.utils.PaymentManager
import app.session.SessionManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toast.ToastUtils

class ChoosePayCoroutine(
    private val manageActivity: TopicManageActivity,
    private val payType: String,
) {
    suspend operator fun invoke() {
        // The third argument is a fixed product code. topicId comes from the activity's view model
        // and payType from the constructor.
        val res = SessionManager.apiService.createSubscriptionOrder(
            manageActivity.mViewModel.topicId, payType, "APP_AI_SEARCH"
        )
        if (res.isSuc()) {
            val data = res.data
            // A successful response with null data stops here, with no toast and no payment.
            if (data != null) {
                PaymentManager.getInstance().launchAliPay(
                    manageActivity,
                    data.pay_url,
                    data.order_no,
                    manageActivity.mViewModel.topicId,
                    object : CssWriter {
                        // In this callback, reset means cancellation, appendRule means failure
                        // with a message, appendHtml means timeout and appendScript means success.
                        override fun reset() {
                            ToastUtils.show("支付取消")
                        }

                        override fun appendRule(errorMsg: String) {
                            ToastUtils.show("支付失败：$errorMsg")
                        }

                        override fun appendHtml(message: String) {
                            ToastUtils.show("支付超时")
                        }

                        private fun showPaySuccessLoading(activity: TopicManageActivity) {
                            activity.showLoading("支付成功,正在查询订阅信息...")
                        }

                        override fun appendScript(orderNo: String) {
                            // Posts to the main thread, since nothing here fixes which thread
                            // calls appendScript.
                            manageActivity.runOnUiThread {
                                showPaySuccessLoading(
                                    manageActivity
                                )
                            }

                            // Waits one second, then reloads the detail before querying search.
                            // The job is tied to the activity's lifecycle.
                            manageActivity.lifecycleScope.launch {
                                delay(1000)
                                manageActivity.mViewModel.loadTopicDetail()
                                manageActivity.mViewModel.queryTopicSearch()
                            }
                        }
                    })
            }
        } else {
            ToastUtils.show(res.errMsg)
        }
    }
}
