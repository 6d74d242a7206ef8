package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.MmkvStore

class ExportDocAction(
    private val md: String,
    private val activity: SearchChatActivity,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        // Same as ExportPdfAction, except that export opens with flag 0.
        MmkvStore.put("md", md)
        ExportFileActivity.launch(activity,md,title,0)
    }
}
