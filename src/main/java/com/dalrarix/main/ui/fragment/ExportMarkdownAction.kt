/*
 * Saves the current markdown to MMKV under "md", then opens the export screen with the search
 * title; the save always happens first.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ui.activity.ExportFileActivity

internal class ExportMarkdownAction(
    private val fragment: SearchInfoFragment,
) : () -> Unit {
    override fun invoke() {
        MmkvStore.put("md", fragment.searchViewModel.getMarkdownContent())
        ExportFileActivity.launch(
            fragment.requireActivity(), "", fragment.searchViewModel.getTitle(), 1
        )
    }
}
