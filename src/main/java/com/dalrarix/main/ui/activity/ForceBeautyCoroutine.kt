/*
 * Waits one second, then logs a SearchChatTabChoose event of type forceChooseBeauty and shows a
 * toast with a 40 dp vertical offset.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.dp
import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.delay
import toast.ToastUtils

internal class ForceBeautyCoroutine {

    // 强制选择美化模式后，提示用户可在顶部切回文本模式
    suspend fun invoke() {
        delay(1000)
        EventTracker.track("SearchChatTabChoose", mapOf("type" to "forceChooseBeauty"))
        ToastUtils.showToastWithOffset("可在顶部切回原[文本]模式", yOffset = 40.dp())
    }
}
