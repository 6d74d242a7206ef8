package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.MmkvStore

class ExportWordFileAction(
    private val md: String,
    private val activity: TopicChatActivity,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        // Same as the PDF export except the launcher gets type 0.
        MmkvStore.put("md", md)
        ExportFileActivity.launch(
            activity,
            md, title, 0
        )
    }
}
