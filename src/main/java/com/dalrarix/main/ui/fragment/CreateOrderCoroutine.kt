/*
 * Creates a subscription order for the chat's topic and passes the order's pay_url and order_no to
 * PaymentManager.launchAliPay, along with a CssWriter whose callbacks report the outcome. reset
 * shows a cancel toast. appendRule shows a failure toast containing the passed text. appendHtml
 * shows a timeout toast. appendScript shows a loading message and then triggers a delayed
 * subscription refresh. As a suspend extension, it must be called from a coroutine, and it uses
 * the fragment's chatViewModel and lifecycleScope.
 */
package com.dalrarix.main.ui.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.utils.CssWriter
import com.dalrarix.main.utils.PaymentManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import toast.ToastUtils

/**
 * 创建订单协程
 * 
 * @param payType 支付类型
 * @param act Activity
 */
 suspend fun TopicChatFragment.createOrderCoroutine(payType: String, act: FragmentActivity) {
    val apiService = SessionManager.apiService
    val response = apiService.createSubscriptionOrder(chatViewModel.topicId, payType, "APP_AI_SEARCH")
    if (response.isSuc()) {
        val order = response.data
        // A successful response with null data ends here, with no toast and no payment call.
        if (order != null) {
            PaymentManager.getInstance().launchAliPay(act, order.pay_url, order.order_no, chatViewModel.topicId,object : CssWriter{
                override fun reset() {
                    ToastUtils.show("支付取消")
                }
                override fun appendRule(rule: String) {
                    ToastUtils.show("支付失败：${rule}")
                }

                override fun appendHtml(html: String) {
                    ToastUtils.show("支付超时")
                }

                override fun appendScript(script: String) {
                    AndroidUtils.runOnMainThread { showPaySuccessToast(this@createOrderCoroutine) }
                    // The refresh runs in the fragment's lifecycleScope after 1000 ms, so it is
                    // dropped if that lifecycle is destroyed during the wait.
                    lifecycleScope.launch {
                        delay(1000)
                        chatViewModel.refreshSubscriptionStatus()
                    }
                }

                private fun showPaySuccessToast(fragment: TopicChatFragment) {
                    // 显示加载提示信息
                    fragment.showLoadingMessage("支付成功,正在查询订阅信息...")
                }
            })
        }
    } else {
        ToastUtils.show( response.errMsg)
    }
}
