/*
 * Runs an Alipay SDK payment for an order string and suspends until the SDK returns its result
 * map.
 */
package com.dalrarix.pay

import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AliPay {

    /**
     * 公共SDK支付
     */
    suspend fun pay(activity: FragmentActivity, orderInfo: String, showLoading: Boolean = true): Map<String, String> {
        // The SDK call runs on the IO dispatcher, so the caller's thread is not held while payV2
        // works.
        return withContext(Dispatchers.IO){
            PayTask(activity).payV2(orderInfo, showLoading)
        }
    }

}
