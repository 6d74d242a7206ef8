package com.dalrarix.main.ui.activity

internal class ClearChatAction(private val activity: SearchChatActivity) {
    fun clearChat() {
        // Only calls changeLastMessageTheme on the activity; no other state is touched here.
        activity.changeLastMessageTheme()
    }
}
