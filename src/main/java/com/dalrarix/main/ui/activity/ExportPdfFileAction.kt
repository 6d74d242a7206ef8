/*
 * Stores the markdown under the "md" key in MmkvStore, then opens ExportFileActivity with the
 * markdown, title and type 1.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.MmkvStore

class ExportPdfFileAction(

    private val md: String,
    private val activity: TopicChatActivity,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        MmkvStore.put("md", md)
        ExportFileActivity.launch(
            activity,
            md, title, 1
        )

    }
}
