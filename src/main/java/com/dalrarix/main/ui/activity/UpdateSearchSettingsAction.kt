package com.dalrarix.main.ui.activity

internal class UpdateSearchSettingsAction(
    private val activity: SearchChatActivity,
) : (String) -> Unit {

    override fun invoke(it: String) {
        val chat = activity.mViewModel.currentChat
        chat.engineType = activity.chatViewModel.getEngineType()
        chat.mode = activity.chatViewModel.getMode()
        chat.thinkMode = activity.chatViewModel.getThinkMode()
        chat.beautifyOutput = activity.chatViewModel.getBeautifyOutput()
        chat.languageStyle = activity.chatViewModel.getLanguageStyle()
        // Only the "scholar" engine keeps the chosen filter; any other value resets it to "all".
        chat.filter = if (it == "scholar") activity.chatViewModel.getFilter() else "all"
        // Re-applies the same think mode that was just copied into the chat.
        activity.chatViewModel.applyThinkMode(activity.chatViewModel.getThinkMode())
    }
}
