/*
 * Captures a text so that invoking it later starts a chat with it.
 */
package com.dalrarix.main.ui.activity

class StartChatAction(
    private val activity: TopicChatActivity,
    private val text: String
) : () -> Unit {
    fun start() {
        activity.startChat(text)
    }

    override operator fun invoke() {
        start()
    }
}
