/*
 * Updates the chat screen for parsing progress: the ready state once count reaches totalCount,
 * otherwise the dot animation plus either a progress message or a knowledge refresh.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ActivityTopicChatBinding

class ParseProgressCoroutine(
    private val count: Int,
    private val totalCount: Int,
    private val activity: TopicChatActivity,
    private val binding: ActivityTopicChatBinding
) {
    suspend operator fun invoke() {
        if (count >= totalCount) {
            activity.showReadyState()
        } else {
            activity.startDotAnimation()
            // With no title the empty-state panel shows the count, e.g. 3/10; with a title the
            // panel is hidden.
            if (activity.topicViewModel.title.isEmpty()) {
                binding.clEmptyDes.show()
                binding.tvEmptyDes.text =
                    "正在解析中($count/$totalCount)\n稍后即可与知识库进行对话"
            } else {
                activity.topicViewModel.refreshKnowledge()
                binding.clEmptyDes.hide()
            }
        }
    }
}
