package com.dalrarix.main.ui.activity

class ClearChatAction(
    private val activity: SearchChatActivity
) : () -> Unit {
    override fun invoke() {
        // Only calls the activity's expandAnswer.
        activity.expandAnswer()
    }
}
