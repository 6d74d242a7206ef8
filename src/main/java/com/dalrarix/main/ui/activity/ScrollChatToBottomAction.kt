/*
 * Forwards the call to the activity's scrollChatToBottom.
 */
package com.dalrarix.main.ui.activity

class ScrollChatToBottomAction(private val activity: TopicChatActivity) : () -> Unit {
    override fun invoke() {
        activity.scrollChatToBottom()
    }
}
