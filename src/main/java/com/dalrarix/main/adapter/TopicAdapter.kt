/*
 * Binds topic rows with name, article and knowledge counts, description and update date. Row,
 * share and more clicks are forwarded to the matching listeners through throttled click handlers.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemTopicBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.TopicResp

class TopicAdapter : HeaderFooterAdapter<TopicResp, ItemTopicBinding>() {
    var itemListener: ((TopicResp) -> Unit)? = null
    var shareListener: ((TopicResp) -> Unit)? = null//专题分享
    var moreListener: ((TopicResp) -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder<ItemTopicBinding>, resp: TopicResp?, position: Int) {
        if (resp == null) return
        holder.binding.apply {
            tvName.text = resp.name
            // For example, questionNum 3 and knowledgeNum 12 give "文章 3•知识 12".
            tvCount.text = String.format("文章 %d•知识 %d", resp.questionNum, resp.knowledgeNum)
            tvDescription.text = resp.description
            tvUpdateTime.text = DateUtils.formatDate(DateUtils.parseDate(resp.updateTime))
            ivIcon.setImageResource(
                if (resp.share) DrawableIds.iconTopicShared else DrawableIds.iconTopicDefault
            )
            // An invalid share dims the row to half opacity and hides the share icon. An empty id
            // hides both the share and more icons, leaving only the row click.
            root.alpha = if (resp.shareInvalid) 0.5f else 1f
            ivShare.setVisible(resp.id.isNotEmpty() && !resp.shareInvalid)
            ivMore.setVisible(resp.id.isNotEmpty())
            root.setThrottledClick { itemListener?.invoke(resp) }
            // The share click passes 2000 as its throttle value, unlike the other two handlers.
            ivShare.setThrottledClick(2000) { shareListener?.invoke(resp) }
            ivMore.setThrottledClick { moreListener?.invoke(resp) }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemTopicBinding.inflate(layoutInflater, parent,false)
}
