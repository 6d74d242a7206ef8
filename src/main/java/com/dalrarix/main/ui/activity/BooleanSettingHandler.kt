package com.dalrarix.main.ui.activity

/**
 * 布尔设置处理器
 * 用于处理布尔类型的设置变更
 */
class BooleanSettingHandler(private val activity: MetaPptActivity) : (Boolean) -> Unit {
    /**
     * 处理布尔设置变更
     * @param it 新的布尔值
     */
    override fun invoke(it: Boolean) {
        // The value is passed straight through, so repeating the same value applies it again.
        activity.setSettingFlag(it)
    }
}
