/*
 * Creates a subscription order for the current topic and hands it to PaymentManager: type 0 pays
 * through Alipay with a PayResultHandler, and any other value pays through WeChat with a
 * PayCallback.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.PaymentManager
import app.session.SessionManager
import toast.ToastUtils

internal suspend fun TopicChatActivity.payOrderCoroutine(payType: String, type: Int) {
    val subscriptionOrderResponse = SessionManager.apiService
        .createSubscriptionOrder(topicViewModel.topicId, payType, "APP_AI_SEARCH")
    // A successful response with null data does nothing and shows no message; only a failed
    // response shows errMsg.
    if (subscriptionOrderResponse.isSuc()) {
        subscriptionOrderResponse.data?.let {
            if (type == 0) {
                val paymentManager = PaymentManager.getInstance()
                // Both branches pass the same pay_url, order_no and topicId; only the launcher
                // method and the callback class differ.
                paymentManager.launchAliPay(
                    activity = this,
                    payUrl = it.pay_url,
                    oderNo = it.order_no,
                    topicId = topicViewModel.topicId,
                    callback = PayResultHandler(this)
                )
            } else {
                val paymentManager = PaymentManager.getInstance()
                paymentManager.launchWeChatPay(
                    this,
                    it.pay_url, it.order_no,
                    topicViewModel.topicId,
                    PayCallback(this)
                )
            }
        }
    } else {
        ToastUtils.show(subscriptionOrderResponse.errMsg)
    }
}
