/*
 * When invoked, this asks the view model to check permissions with KnowledgeListFilter. If the
 * check passes, it opens topic management in mode 1. Otherwise it shows a toast and opens nothing.
 */
package com.dalrarix.main.ui.activity

class FileViewPermissionAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        checkViewFilePermission()
    }

    private fun checkViewFilePermission() {
        if (activity.topicViewModel.checkFilePermission(KnowledgeListFilter)) {
            // 有权限，进入模式1
            activity.openTopicManage(1)
        } else {
            // 无权限，提示并阻止进入
            activity.showToast("岛主暂未开放查看文件");
        }
    }
}
