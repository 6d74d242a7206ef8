/*
 * Copies the chat view model's search settings into the current chat. The filter follows the given
 * engine name: "scholar" keeps the scholar source and every other name sets "all".
 */
package com.dalrarix.main.ui.activity

internal class UpdateSearchSettingsAction(
    private val activity: SearchChatActivity,
) : (String) -> Unit {

    override fun invoke(it: String) {
        val chat = activity.mViewModel.currentChat
        chat.engineType = activity.chatViewModel.engineType
        chat.mode = activity.chatViewModel.mode
        chat.thinkMode = activity.chatViewModel.thinkMode
        chat.beautifyOutput = activity.chatViewModel.beautifyOutput
        chat.languageStyle = activity.chatViewModel.languageStyle
        chat.filter = if (it == "scholar") activity.chatViewModel.scholarSource else "all"
        activity.chatViewModel.thinkMode = activity.chatViewModel.thinkMode
    }
}
