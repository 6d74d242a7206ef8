package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.CustomDataItem

internal class ApplyCustomDataAction(
    private val activity: SearchChatActivity,
) : (String, CustomDataItem?) -> Unit {
    
    override fun invoke(lastText: String, item: CustomDataItem?) {
        activity.chatViewModel.setLastText(lastText)
        activity.chatViewModel.setCustomData(item)
        // Setting custom data moves "think-research" mode to "detail"; other modes are kept.
        if (activity.chatViewModel.getMode() == "think-research") {
            activity.chatViewModel.setMode("detail")
        }
    }
}
