/*
 * Tells the user their credits are used up: clears the export-ready flag, waits half a second,
 * then shows a tips dialog.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.dialog.TipsDialog
import kotlinx.coroutines.delay

// 积分用尽对话框
class PointsExhaustedDialog(val activity: ImageOptionsActivity) {
    suspend fun show() {
        activity.searchViewModel.exportReadyState.value = false
        // The delay suspends, so show must run inside a coroutine.
        delay(500)
        TipsDialog(
            activity,
            "温馨提醒",
            "计算积分已用完，请到https://service.example/top-up继续使用"
        ).createAndShow()
    }
}
