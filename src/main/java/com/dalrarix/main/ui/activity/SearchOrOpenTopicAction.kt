/*
 * Handles a query with an optional engine. The "knowledge_base" engine opens the topic chat with
 * the stored topic id. Any other engine, including none, copies the chat settings into the current
 * chat and opens the search screen.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences

internal class SearchOrOpenTopicAction(
    private val activity: SearchChatActivity,
) : (String, String?) -> Unit {

    override fun invoke(query: String, engine: String?) {
        if (engine == "knowledge_base") {
            TopicChatActivity.launch(
                activity,
                AppPreferences.keyTopicId, content = query
            )
        } else {
            // The settings are copied before the launch, so toSearchActivity reads the mode that
            // was just set.
            activity.mViewModel.currentChat.apply {
                engineType = activity.chatViewModel.engineType
                mode = activity.chatViewModel.mode
                thinkMode = activity.chatViewModel.thinkMode
                beautifyOutput = activity.chatViewModel.beautifyOutput
                languageStyle = activity.chatViewModel.languageStyle
                // Only the "scholar" engine keeps the chosen scholar source; every other engine,
                // including a null one, uses "all".
                filter = if (engine == "scholar") {
                    activity.chatViewModel.scholarSource
                } else {
                    "all"
                }
            }
            activity.toSearchActivity(
                searchKey = query,
                engineType = engine ?: activity.mViewModel.currentChat.engineType,
                mode = activity.mViewModel.currentChat.mode,
                isInitialProList = false
            )
        }
    }
}
