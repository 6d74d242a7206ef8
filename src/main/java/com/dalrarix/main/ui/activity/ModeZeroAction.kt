/*
 * When invoked, this opens topic management in mode 0 without any permission check.
 */
package com.dalrarix.main.ui.activity

class ModeZeroAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        selectModeZero()
    }

    private fun selectModeZero() {
        // 模式0无权限限制，直接进入
        activity.openTopicManage(0)
    }
}
