/*
 * Starts a file export of the search result for a logged-in user; otherwise it posts
 * ExportMarkdownAction to the fragment's handler.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ui.activity.ExportFileActivity

class ExportFileAction(private val fragment: SearchInfoFragment) : () -> Unit {
    override fun invoke() {
        if (LoginServiceProvider.isLogin()) {
            val md = fragment.searchViewModel.getMarkdown()
            // The markdown is stored under "md" before the launch, and the launch itself carries
            // only an empty string, the title and type 1.
            MmkvStore.put("md", md)
            ExportFileActivity.launch(
                fragment.requireActivity(),
                "",
                fragment.searchViewModel.getTitle(),
                type = 1
            )
        } else {
            fragment.postToHandler(ExportMarkdownAction(fragment))
        }
    }
}
