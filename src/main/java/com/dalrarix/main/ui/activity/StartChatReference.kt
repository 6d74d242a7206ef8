/*
 * Suspending call that starts a chat on the receiver with a keyword.
 */
package com.dalrarix.main.ui.activity

class StartChatReference(private val receiver: TopicChatActivity) {
    suspend operator fun invoke(keyword: String) {
        receiver.startChat(keyword)
    }
}
