/*
 * Cycles the loading label through a text list, five seconds per entry, until the scope is
 * cancelled; with three texts one round takes 15 seconds.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 循环自动切换加载提示文案（type=0 用默认文案列表，否则用面试文案列表） */
internal class AutoSwitchLoadingCoroutine(
    private val type: Int,
    private val activity: VoiceAnswerActivity
) {
    suspend fun CoroutineScope.invoke() {
        while (isActive) {
            val list = if (type == 0) activity.defaultLoadingTexts else activity.interviewLoadingTexts
            list.forEach {
                activity.mBinding.tvLoadingText.text = it
                delay(5000)
            }
        }
    }
}
