/*
 * When logged in, it does the same store-and-launch as ExportFileAfterLoginAction; otherwise it
 * posts that action to the fragment's handler instead.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ui.activity.ExportFileActivity

class ExportFileOrLoginAction(private val fragment: SearchInfoFragment) : () -> Unit {
    override fun invoke() {
        if (LoginServiceProvider.isLogin()) {
            val md = fragment.searchViewModel.getMarkdown()
            // The key "md" is written before the launch, which itself carries no markdown, only
            // the query id and type 0.
            MmkvStore.put("md", md)
            ExportFileActivity.launch(fragment.requireActivity(), "", fragment.searchViewModel.getQueryId(), type = 0)
        } else {
            fragment.postToHandler(ExportFileAfterLoginAction(fragment))
        }
    }
}
