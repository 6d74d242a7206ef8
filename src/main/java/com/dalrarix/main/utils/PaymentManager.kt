/*
 * Runs a purchase from order creation to confirmed payment: placeOrder asks the backend to create
 * an order, passes its pay_url to the Alipay or WeChat SDK, then polls the backend once a second
 * until the order reports paid or three minutes pass. Results go back through CssWriter methods.
 * One shared instance holds the current polling job, so starting a new poll cancels the previous
 * one. All coroutines run in the activity's lifecycleScope, so they stop when that activity is
 * destroyed.
 */
package com.dalrarix.main.utils

import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.network.params.CreateOrderReq
import com.dalrarix.network.params.Item
import com.dalrarix.network.params.OrderData
import com.dalrarix.pay.AliPay
import app.session.CookieStore
import app.session.SessionManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject

class PaymentManager private constructor() {
    private var pollJob: Job? = null

    private var loadingDialog: ProgressDialog? = null

    companion object {
        /**
         * Synchronized lazy creation keeps a single instance even when getInstance is first called
         * from several threads at once.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PaymentManager() }

        fun getInstance(): PaymentManager = lazyInstance.value
    }


    /**
     * 1= 微信 0 = 支付宝
     */
    fun placeOrder(
        activity: FragmentActivity,
        payType: Int,
        orderInfo: Item,
        callback: CssWriter
    ) {
        //向后端提供指定的index去创建支付接口
        createOrder(activity, payType, orderInfo) { success, orderData ->
            if (success && orderData != null) {
                // Only 0 and 1 launch a payment; with any other payType the order is still created
                // as wxpay, but nothing is launched and callback gets no call. Both branches pass
                // a null topicId, so this path always polls plain order status.
                when (payType) {
                    0 -> launchAliPay(
                        activity,
                        orderData.pay_url,
                        orderData.order_no.toString(),
                        null,
                        callback
                    )

                    1 -> launchWeChatPay(
                        activity,
                        orderData.pay_url,
                        orderData.order_no.toString(),null,callback
                    )
                }
            } else {
                callback.appendRule("订单创建失败")
            }
        }
    }

    private fun createOrder(
        activity: FragmentActivity,
        payType: Int,
        orderInfo: Item,
        callback: (Boolean, OrderData?) -> Unit
    ) {
        // The dialog is local to this call and non-cancelable, so the user waits; it is dismissed
        // on both the success and the exception path before callback runs.
        val loadingDialog = ProgressDialog(activity).apply {
            setMessage("正在创建订单...")
            setCancelable(false)
            show()
        }

        activity.lifecycleScope.launch {
            try {
                // Any payType other than 0 is sent as wxpay, so 1 and 5 both give "wxpay".
                val typeStr = when (payType) {
                    0 -> "alipay"
                    else -> "wxpay"
                }

                val orderReq = CreateOrderReq(
                    account_id = CookieStore.getUid(),
                    num = 1,
                    pay_type = typeStr,
                    product_id = orderInfo._id
                )

                val response = SessionManager.apiService.createOrder(orderReq)
                loadingDialog.dismiss()

                // A successful status with null data still counts as failure, so callers only get
                // a non-null OrderData when the flag is true.
                if (response.isSuc() && response.data != null) {
                    callback(true, response.data)
                } else {
                    callback(false, null)
                }
            } catch (e: Exception) {
                loadingDialog.dismiss()
                callback(false, null)
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun launchAliPay(
        activity: FragmentActivity,
        payUrl: String,
        oderNo: String,
        topicId: String?,
        callback: CssWriter
    ) {
        activity.lifecycleScope.launch {
            try {
                LogUtil.debug("orderData.pay_url $payUrl")
                val result = AliPay.pay(activity, payUrl)

                LogUtil.debug("pay_url result: $result")
                // Only "4000" and "6001" end the flow here; any other resultStatus, or a missing
                // one, falls through to polling, so the backend decides whether payment succeeded.
                when (result["resultStatus"]) {
                    "4000" -> {
                        callback.appendRule("支付失败：${result["memo"]}")
                        return@launch
                    }

                    "6001" -> {
                        callback.reset()
                        return@launch
                    }
                }

                // A null topicId polls plain order status; a topic id polls the subscription order
                // instead.
                if (topicId == null) {
                    startPollingOrderStatus(activity, oderNo, callback)
                } else {
                    startPollingTopicOrderStatus(activity, topicId, oderNo, callback)
                }
            } catch (e: Exception) {
                callback.appendRule("支付异常：${e.message}")
            }
        }
    }

    fun launchWeChatPay(
        activity: FragmentActivity,
        payUrl: String,
        oderNo: String,
        topicId: String?,
        callback: CssWriter
    ) {
        // Unlike launchAliPay, this runs synchronously on the caller's thread; only the polling
        // runs in a coroutine.
        try {
            // payUrl must be a JSON object holding all seven keys read below; a missing key makes
            // getString throw JSONException, which the catch reports through appendRule.
            val json = JSONObject(payUrl)
            val api: IWXAPI =
                WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
            val req = PayReq().apply {
                appId = json.getString("appid")
                partnerId = json.getString("partnerid")
                prepayId = json.getString("prepayid")
                packageValue = json.getString("package")
                nonceStr = json.getString("noncestr")
                timeStamp = json.getString("timestamp")
                sign = json.getString("sign")
            }

            // sendReq returning true only means the request was handed to the SDK, so the outcome
            // is still taken from polling.
            if (api.sendReq(req)) {
                if (topicId == null) {
                    startPollingOrderStatus(activity, oderNo, callback)
                } else {
                    startPollingTopicOrderStatus(activity, topicId, oderNo, callback)
                }
            } else {
                callback.appendRule("微信支付调起失败")
            }
        } catch (e: Exception) {
            callback.appendRule("微信支付异常：${e.message}")
        }
    }

    private fun startPollingOrderStatus(
        activity: FragmentActivity,
        orderNo: String,
        callback: CssWriter
    ) {
        // Cancels any earlier poll, so the shared instance runs one poll at a time.
        stopPolling()
        val startTime = System.currentTimeMillis()
        pollJob = activity.lifecycleScope.launch {
            while (isActive) {
                // The comparison is strict: at 180000 ms elapsed the loop still polls, and at
                // 180001 ms it times out. With the one-second delay, that allows roughly 180
                // checks.
                if (System.currentTimeMillis() - startTime > 180_000) {
                    dismissLoadingDialog()
                    callback.appendHtml("支付超时，请稍后在订单中心查看支付结果")
                    break
                }
                try {
                    val response = SessionManager.apiService.getOrderStatus(orderNo)
                    // Payment counts as done only when data.paid is exactly true; null data or a
                    // false flag waits for the next round.
                    if (response.isSuc()) {
                        val data = response.data
                        if (data?.paid == true) {
                            val outTradeNo = orderNo
                            dismissLoadingDialog()
                            callback.appendScript(outTradeNo)
                            break
                        }
                    }
                } catch (e: Exception) {
                    // 空实现，不做处理
                }
                // The delay is cancellable, so cancelling pollJob or destroying the activity ends
                // the loop here or at the isActive check.
                delay(1000)
            }
        }
    }

    private fun startPollingTopicOrderStatus(
        activity: FragmentActivity,
        topicId: String,
        orderNo: String,
        callback: CssWriter
    ) {
        stopPolling()
        val startTime = System.currentTimeMillis()
        pollJob = activity.lifecycleScope.launch {
            while (isActive) {
                if (System.currentTimeMillis() - startTime > 180_000) {
                    dismissLoadingDialog()
                    callback.appendHtml("支付超时，请稍后在订单中心查看支付结果")
                    break
                }
                try {
                    val response = SessionManager.apiService.getSubscriptionOrder(topicId, orderNo)
                    // Unlike plain order polling, any successful response with non-null data
                    // counts as paid; there is no paid flag to check.
                    if (response.isSuc() && response.data != null) {
                        dismissLoadingDialog()
                        val outTradeNo = orderNo
                        callback.appendScript(outTradeNo)
                        break
                    }
                } catch (e: Exception) {
                    // 空实现，不做处理
                }
                delay(1000)
            }
        }
    }

    /**
     * Also dismisses the shared loadingDialog field, if it is set, so a new poll starts without a
     * dialog left from the previous one.
     */
    private fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
        dismissLoadingDialog()
    }
}
