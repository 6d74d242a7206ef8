/*
 * Collects strings from a flow and passes each one to the activity's showUrlDialog.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

internal class TextFlowCollector(
    private val activity: SearchChatActivity
) : FlowCollector<String> {
    override suspend fun emit(text: String) {
        activity.showUrlDialog(text)
    }
}
