/*
 * Stores the last text and the custom data item on the chat view model, and switches
 * think-research mode to detail; other modes stay unchanged.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.CustomDataItem

internal class SaveLastTextAction(private val activity: SearchChatActivity) {
    fun saveLastText(lastText: String, item: CustomDataItem?) {
        activity.chatViewModel.lastText = lastText
        activity.chatViewModel.customData1 = item
        if (activity.chatViewModel.mode == "think-research") {
            activity.chatViewModel.mode = "detail"
        }
    }
}
