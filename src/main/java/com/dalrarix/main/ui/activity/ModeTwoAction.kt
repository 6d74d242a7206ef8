/*
 * When invoked, this opens topic management in mode 2 without any permission check.
 */
package com.dalrarix.main.ui.activity

class ModeTwoAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        selectModeTwo()
    }

    private fun selectModeTwo() {
        // 模式2无权限限制，直接进入
        activity.openTopicManage(2)
    }
}
