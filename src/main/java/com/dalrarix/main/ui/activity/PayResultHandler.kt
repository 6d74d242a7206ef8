/*
 * Reacts to payment outcomes through the CssWriter callbacks: failure, cancellation and timeout
 * each only show a toast, while success shows a loading dialog on the UI thread and resets the
 * chat state one second later.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.utils.CssWriter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toast.ToastUtils

class PayResultHandler(
    val activity: TopicChatActivity
) : CssWriter {

    private fun showPayLoading(activity: TopicChatActivity) {
        activity.showLoading(
            "支付成功,正在查询订阅信息..."
        )
    }

    // 支付失败
    override fun appendRule(
        errorMsg: String
    ) {
        ToastUtils.show("支付失败：$errorMsg")
    }

    // 支付取消
    override fun reset() {
        ToastUtils.show("支付取消")
    }

    // 支付超时
    override fun appendHtml(
        message: String
    ) {
        ToastUtils.show("支付超时")
    }

    // 支付成功：稍后重新查询
    override fun appendScript(orderNo: String) {
        activity.runOnUiThread { showPayLoading(activity) }
        // lifecycleScope cancels the delayed reset if the activity is destroyed first.
        activity.lifecycleScope.launch {
            delay(1000)
            activity.resetChatState()
        }
    }
}
