/*
 * Pay result listener built on the CssWriter interface: reset, appendRule and appendHtml only show
 * toasts, while appendScript handles success by showing a loading message and starting the
 * post-payment coroutine.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.utils.CssWriter
import kotlinx.coroutines.launch
import toast.ToastUtils

class PayCallback(private val activity: TopicChatActivity) : CssWriter {
    private fun showPaySuccessLoading(activity: TopicChatActivity) {
        activity.showLoading("支付成功,正在查询订阅信息...")
    }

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
        // The loading message is posted to the UI thread because this callback may arrive on
        // another thread; the coroutine runs in the activity's lifecycleScope, so it is cancelled
        // when the activity is destroyed.
        activity.runOnUiThread { showPaySuccessLoading(activity) }
        activity.lifecycleScope.launch { PaySuccessDelayCoroutine(activity)() }
    }
}
