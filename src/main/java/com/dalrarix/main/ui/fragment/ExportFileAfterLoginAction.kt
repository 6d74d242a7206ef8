/*
 * Stores the current markdown under "md" in MmkvStore, then launches ExportFileActivity with the
 * query id and type 0, without checking login.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ui.activity.ExportFileActivity

class ExportFileAfterLoginAction(private val fragment: SearchInfoFragment) : () -> Unit {
    override fun invoke() {
        val md = fragment.searchViewModel.getMarkdown()
        MmkvStore.put("md", md)
        ExportFileActivity.launch(fragment.requireActivity(), "", fragment.searchViewModel.getQueryId(), type = 0)
    }
}
