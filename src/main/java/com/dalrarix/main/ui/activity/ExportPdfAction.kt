/*
 * Saves the markdown under key "md" in MmkvStore, then opens ExportFileActivity with it, the title
 * and flag 1.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.MmkvStore

class ExportPdfAction(
    private val md: String,
    private val activity: SearchChatActivity,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        MmkvStore.put("md", md)
        ExportFileActivity.launch(activity,md,title,1)
    }
}
