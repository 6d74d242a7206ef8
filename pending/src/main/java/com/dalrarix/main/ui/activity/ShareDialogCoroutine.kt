/*
 * Suspending flow that queries share data for the current topic while a loading indicator shows.
 * Only on a successful response does it show TopicShareDialog, wired with a refresh action and
 * CaptureShareAction.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityTopicInfoBinding
import com.dalrarix.main.ui.dialog.TopicShareDialog

internal class ShareDialogCoroutine(
    private val owner: TopicInfoActivity,
    private val binding: ActivityTopicInfoBinding
) {

    suspend fun execute() {
        owner.showLoading("")
        val viewModel = owner.mViewModel
        val sourceId = owner.topicResp?.id.orEmpty()
        val response = viewModel.queryTopicShare(sourceId)
        // Loading is dismissed before the success check, so it closes on failure too.
        owner.dismissLoading()
        if (!response.isSuc()) return

        val dialog = TopicShareDialog(
            owner,
            viewModel,
            ViewModelRefreshAction(owner),
            CaptureShareAction(owner, binding)
        )
        dialog.createAndShow()
    }
}
