/*
 * Exposes the activity's onSearchText as a String callback, forwarding each string unchanged.
 */
package com.dalrarix.main.ui.activity

class SearchTextRef(
    private val receiver: TopicChatActivity
) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.onSearchText(p1)
    }
}
