package com.dalrarix.main.ui.activity

class ClearChatAction(
    private val activity: SearchChatActivity
) : () -> Unit {
    override fun invoke() {
        // Only calls the activity's expandAnswer.
        activity.expandAnswer()
    }

    fun clearChat() {
        // Only calls changeLastMessageTheme on the activity; no other state is touched here.
        activity.changeLastMessageTheme()
    }
}
