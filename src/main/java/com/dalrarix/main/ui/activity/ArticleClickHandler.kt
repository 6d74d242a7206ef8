/*
 * Click callback for the latest-article banner. It hides the banner and clears it in the topic
 * view model, then opens the article editor through TopicHelper with the item's id, its title and
 * whether the conversation has multiple turns.
 */
package com.dalrarix.main.ui.activity

import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrarix.framework.ext.hide
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.NewArticleItem

class ArticleClickHandler(private val binding: ItemTopicChatInfoBinding,
                          private val activity: TopicChatActivity,
                          private val item: NewArticleItem) : (ConstraintLayout) -> Unit {
    override fun invoke(v: ConstraintLayout) {
        binding.clLatestArticle.hide()
        activity.topicViewModel.clearLatestArticle()

        // 使用 TopicHelper 来处理文章点击
        TopicHelper.openMilkdownEditor(
            activity,
            item.id,
            item.title,
            activity.topicViewModel.hasMultipleTurns()
        )
    }
}
