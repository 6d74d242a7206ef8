/*
 * Copies the chat view model's current search settings onto the current chat, then sends the
 * query, so the request reflects the settings in effect at send time.
 */
package com.dalrarix.main.ui.activity

internal class SendSearchAction(private val activity: SearchChatActivity) {
    fun sendSearchRequest(query: String, filterType: String?) {
        activity.mViewModel.currentChat.engineType = activity.chatViewModel.engineType
        activity.mViewModel.currentChat.mode = activity.chatViewModel.mode
        activity.mViewModel.currentChat.thinkMode = activity.chatViewModel.thinkMode
        activity.mViewModel.currentChat.beautifyOutput = activity.chatViewModel.beautifyOutput
        activity.mViewModel.currentChat.languageStyle = activity.chatViewModel.languageStyle
        // Only filterType "scholar" uses scholarSource; null or any other value sets the filter to
        // all.
        activity.mViewModel.currentChat.filter = if (filterType == "scholar") activity.chatViewModel.scholarSource else "all"
        activity.sendQuery(query)
    }
}
