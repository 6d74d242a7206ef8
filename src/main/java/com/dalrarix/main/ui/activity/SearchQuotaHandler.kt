/*
 * Checks a confirmed follow-up question against a daily local quota for logged-out users, then
 * sends it as a next-question search. After sending, it switches the bottom bar to its stop state.
 * Logged-in users skip the quota check entirely and go straight to sending.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.PulseAnimator

/**
 * 用户在 [NextQuestionDialog] 点确认的发送回调。
 *
 * 流程：
 * 1. 未登录用户读本地配额（`searchCount` / `searchCount_net`），跨天时先清零计数；
 *    若当日搜索次数 ≥ `searchCount_net` → 转登录流程（[NextQuestionAction]）
 * 2. 否则走搜索发送路径：置邻问 → sendSearch → 按钮动效 → 日志流标记 → 收起 dclMind
 */
class SearchQuotaHandler(
    private val activity: SearchResultActivity,
) : (String, Boolean) -> Unit {
    override fun invoke(
        result: String,
        flag: Boolean,
    ) {
        val searchCount = MmkvStore.get("searchCount", 0) as Int
        val searchCountNet = MmkvStore.get("searchCount_net", 0) as Int

        val nowLong = System.currentTimeMillis()
        val lastRecordedLong = MmkvStore.get("lastRecordedTime", 0L) as Long
        // Both counts are read before the day check, so on a new day searchCount still holds the
        // old value but is not used.
        val isSameDay = DateUtils.isSameDay(nowLong, lastRecordedLong)

        // 未登录用户本地配额耗尽时拦截，走登录回调
        if (!LoginServiceProvider.isLogin()) {
            // Example with searchCount_net 5: a same-day count of 5 blocks and a count of 4
            // passes. On a new day the counters are zeroed, lastRecordedTime moves to now and 0 is
            // used. The question then passes unless searchCount_net is 0, which is also what a
            // missing key yields.
            val currentSearchCourt = if (isSameDay) {
                searchCount
            } else {
                MmkvStore.put("lastRecordedTime", nowLong)
                MmkvStore.put("searchCount", 0)
                MmkvStore.put("researchCount", 0)
                0
            }

            if (currentSearchCourt >= searchCountNet) {
                // Returns before anything is sent or any UI changes; NextQuestionAction receives
                // the activity and the question text.
                activity.requireLogin(NextQuestionAction(activity, result))
                return
            }
        }

        // 搜索发送流程（邻问 → sendSearch → 按钮动画 → 日志流）
        activity.isNextQuestion = true
        activity.sendSearch(
            result,
            engineType = AppPreferences.engineType,
            isNextQuestion = activity.isNextQuestion,
        )
        activity.mBinding.clBottomView.llSearch.hide()
        activity.mBinding.clBottomView.ivSearchBottom.setInvisible()
        activity.mBinding.clBottomView.ivBook.setInvisible()
        activity.mBinding.clBottomView.ivStop.setVisible(true)
        PulseAnimator.startPulse(activity.mBinding.clBottomView.ivStop)
        activity.mViewModel.canLogFlow[activity.mViewModel.imgInfo] = false
        activity.onMindMapIndexChanged(activity.mViewModel.topicNameLive)
        activity.mBinding.dclMind.hide()
    }
}
