package com.dalrarix.main.ui.activity

// 函数引用：转发到 SearchChatActivity.reloadChat
internal class PaperClickRef(private val receiver: SearchChatActivity) {
    /**
     * Forwards id and title unchanged to the activity's reloadChat.
     */
    fun reloadChat(id: String, title: String) {
        receiver.reloadChat(id, title)
    }
}
