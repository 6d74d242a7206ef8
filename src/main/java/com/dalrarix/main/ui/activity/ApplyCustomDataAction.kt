/*
 * Stores the last text and the chosen custom data item on the chat view model. A "think-research"
 * mode is switched to "detail" when this happens, and every other mode is left unchanged.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.CustomDataItem

internal class ApplyCustomDataAction(
    private val activity: SearchChatActivity,
) : (String, CustomDataItem?) -> Unit {
    
    override fun invoke(lastText: String, item: CustomDataItem?) {
        activity.chatViewModel.lastText = lastText
        activity.chatViewModel.customData1 = item
        if (activity.chatViewModel.mode == "think-research") {
            activity.chatViewModel.mode = "detail"
        }
    }
}
