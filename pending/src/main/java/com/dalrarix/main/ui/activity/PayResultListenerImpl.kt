/*
 * Turns each payment outcome from the CssWriter callbacks into a single result for this callbackId
 * and action: cancel, the error message as code, timeout, or success.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.CssWriter
import toast.ToastUtils

class PayResultListenerImpl(
    private val activity: CommonWebViewActivity,
    private val callbackId: String,
    private val action: String
) : CssWriter {

    override fun reset() {
        activity.sendCallbackResult(callbackId, action, success = false, code = "cancel")
    }

    override fun appendRule(errorMsg: String) {
        ToastUtils.show("支付失败：$errorMsg")
        activity.sendCallbackResult(callbackId, action, success = false, code = errorMsg)
    }

    override fun appendHtml(message: String) {
        // The message argument is ignored; the page only receives the timeout code.
        activity.sendCallbackResult(callbackId, action, success = false, code = "timeout")
    }

    override fun appendScript(orderNo: String) {
        // The pay_success event fires before the success result, and the refresh runs last.
        activity.fireNativeEvent("pay_success")
        activity.sendCallbackResult(callbackId, action, success = true)
        activity.refreshAfterPay()
    }
}
