/*
 * Shows knowledge-base entries as rows with a cover image, a name and a line of counts, and
 * reports taps on a row through one listener that the caller sets. The cover comes from the first
 * source that is present: the cover URL, then a key built from the entry's id and thumbnail URL
 * when a cover id exists, and otherwise a default icon picked by the row's position. The listener
 * is read only when a tap happens, so it can be set before or after rows are bound.
 */
package com.dalrarix.main.adapter

import image.AvatarGlideKey
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ItemChatTopicRecommendBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.KnowledgeBase
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * 知识库列表Adapter
 */
class ChatTopicRecommendAdapter : HeaderFooterAdapter<KnowledgeBase, ItemChatTopicRecommendBinding>() {

    /**
     * Stays null until setOnItemClick is called; until then, taps on a row do nothing.
     */
    private var onItemClick: ((KnowledgeBase) -> Unit)? = null

    override fun createBinding(
            inflater: android.view.LayoutInflater,
            parent: android.view.ViewGroup,
            viewType: Int
    ): ItemChatTopicRecommendBinding {
        return ItemChatTopicRecommendBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
            holder: BindingViewHolder<ItemChatTopicRecommendBinding>,
            item: KnowledgeBase?,
            position: Int
    ) {
        item ?: return
        val binding = holder.binding
        when {
            !item.coverUrl.isNullOrEmpty() -> {
                Glide.with(binding.ivCover).load(item.coverUrl)
            }
            // Only the presence of coverId is checked here, but the key is built from id and
            // thumbnailUrl.
            !item.coverId.isNullOrEmpty() -> {
                Glide.with(binding.ivCover)
                    .load(AvatarGlideKey(item.id, item.thumbnailUrl))
            }
            else -> {
                // The icon is chosen from holder.absoluteAdapterPosition, not from the position
                // argument.
                Glide.with(binding.ivCover)
                    .load(TopicHelper.getDefaultIconRes(holder.absoluteAdapterPosition))
            }
        }
            .transform(CenterCrop(), RoundedCorners(4.dp()))
            .into(binding.ivCover)

        // knowledgeNum goes through %d, so it must be an integer type, while a null
        // subscriptionCount shows as 0, e.g. knowledgeNum 12 with a null count gives "知识  12  |
        // 成员  0".
        binding.tvInfo.text = String.format(
            "知识  %d  |  成员  %s",
            item.knowledgeNum,
            item.subscriptionCount ?: 0
        )
        binding.tvName.text = item.name
        // The lambda captures this bound item, and each rebind replaces it, so a recycled row
        // reports its current entry.
        binding.root.setThrottledClick { onItemClick?.invoke(item) }
    }

    /**
     * 设置点击监听
     */
    fun setOnItemClick(listener: (KnowledgeBase) -> Unit) {
        onItemClick = listener
    }

    /**
     * 获取当前点击监听器
     */
    fun getOnItemClick(): ((KnowledgeBase) -> Unit)? {
        return onItemClick
    }
}
