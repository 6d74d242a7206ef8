/*
 * A suspend (String) -> Unit that forwards the query to the fragment's startChat, suspending until
 * that call returns.
 */
package com.dalrarix.main.ui.fragment

/**
 * startChat引用
 */
class StartChatRef(
    private val fragment: TopicChatFragment
) : suspend (String) -> Unit{
    private suspend fun startChat(query: String) {
        fragment.startChat(query)
    }

    override suspend fun invoke(p1: String) {
        startChat(p1)
    }
}
