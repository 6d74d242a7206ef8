/*
 * Moves a reference item into a topic through the main view model, then either reports why that
 * failed or builds the item's reference view on the fragment. The reference view is built only
 * when the call succeeds and its data, if present, carries no upload failure message.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.SearchParams
import config.UrlConfig
import toast.ToastUtils

internal class AddTopicCoroutine(
    private val fragment: SearchInfoFragment,
    private val topic: KnowledgeBase,
    private val item: SearchParams.ReferenceItem
) {
    suspend fun run() {
        val resp = fragment.getMainViewModelOf().movePaperToTopic(topic.asTopicSimple(), item)
        if (!resp.isSuc) {
            // An empty error message falls back to a fixed text, so the toast is never blank.
            val text = resp.errMsg.ifEmpty { "加入专题失败，请稍后再试" }
            ToastUtils.show(text)
            return
        }
        val bind = resp.data
        if (bind != null) {
            val uploadFailMsg = bind.uploadFailMsg
            if (!uploadFailMsg.isNullOrEmpty()) {
                if (bind != null && bind.errCode == 4002) {
                    // Error code 4002 opens the member center web page, on the points tab for VIP
                    // users and on the membership tab for everyone else.
                    if (UserServiceProvider.isVip()) {
                        CommonWebViewActivity.launch(fragment.requireActivity(), UrlConfig.memberCenterUrl() + "&tab=points", "")
                    } else {
                        CommonWebViewActivity.launch(fragment.requireActivity(), UrlConfig.memberCenterUrl() + "&tab=membership", "")
                    }
                } else {
                    fragment.toast(bind?.uploadFailMsg ?: "")
                }
                return
            }
        }
        fragment.buildReferenceView(item)
    }
}
