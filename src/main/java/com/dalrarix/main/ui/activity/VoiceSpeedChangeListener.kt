/*
 * Converts a speed multiplier to an integer percentage, stores it in the pending chapter setting
 * if one exists, and emits it to the activity's speed flow.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.PptUtils
import kotlinx.coroutines.launch

/**
 * 语音速度变更监听器
 * 用于处理语音播放速度的调整
 */
class VoiceSpeedChangeListener(private val activity: MetaPptActivity) : (Float) -> Unit {
    /**
     * 处理语音速度变更
     * @param it 新的语音速度值
     */
    override fun invoke(it: Float) {
        // 更新语音速度设置
        PptUtils.pendingChapterSetting?.apply {
            // For example, 1.25 gives 125; toInt truncates any fraction.
            voiceSpeed = (it * 100).toInt()
            activity.updateChapterSetting(this)
        }
        activity.lifecycleScope.launch {
            activity.speedFlow.emit((it * 100).toInt())
        }
    }
}
