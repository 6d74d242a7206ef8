/*
 * Turns the payment option picked in the dialog into an order placed through PaymentManager, with
 * the result reported to a PaymentResultCallback for the same activity.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.PaymentManager
import com.dalrarix.network.params.Item

/** 支付弹窗选择后的回调：调用 PaymentManager 下单 */
internal class PayOrderLauncher(
    private val activity: VoiceAnswerActivity,
    private val productionData: Item
) {
    fun launchPayment(i: Int) {
        PaymentManager.getInstance().placeOrder(activity, i, productionData, PaymentResultCallback(activity))
    }
}
