/*
 * Collapses the search console, waits 500 ms, then shows a tips dialog saying the computing
 * credits are used up.
 */
package com.dalrarix.main.ui

import com.dalrarix.common.dialog.TipsDialog
import kotlinx.coroutines.delay
import log.LogUtil

class NoCreditDialogTask(
    private val learn: LearnMainActivity,
    private val show: Boolean?
) {
    suspend operator fun invoke() {
        learn.searchViewModel.setConsoleExpanded(false)
        delay(500)
        // With no hostActivity, no dialog appears; show is only logged and never checked.
        learn.hostActivity?.let { act ->
            LogUtil.debug("noCreditLiveData CommonTipsDialog show: $show")
            TipsDialog(
                act,
                "温馨提醒",
                "计算积分已用完，请到https://app.example/top-up继续使用"
            ).createAndShow()
        }
    }
}
