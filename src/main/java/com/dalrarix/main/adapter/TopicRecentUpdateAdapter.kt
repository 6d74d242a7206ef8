/*
 * Lists recently updated topic content as "[TYPE] name" rows. The content type picks a fixed
 * colour for four known kinds and a theme colour for anything else. The name comes from the
 * attached file, or else the article. A tap passes the whole item to onItemClick.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemTopicRecentUpdateBinding
import com.dalrarix.network.params.TopicRecentUpdate

class TopicRecentUpdateAdapter : HeaderFooterAdapter<TopicRecentUpdate, ItemTopicRecentUpdateBinding>() {

    var onItemClick: ((TopicRecentUpdate) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTopicRecentUpdateBinding {
        return ItemTopicRecentUpdateBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicRecentUpdateBinding>,
        item: TopicRecentUpdate?,
        position: Int
    ) {
        if (item == null) return
        val file = item.file
        val article = item.article
        holder.binding.apply {
            // Upper-casing makes the match ignore case, so "pdf" matches the "PDF" branch.
            val type = item.contentType.uppercase()
            // The four known types get fixed ARGB colours parsed on every bind. Any other type
            // falls back to miscUpperS.
            val typeColor = when(type) {
                "PPT" -> Color.parseColor("#FF6D00")
                "PDF" -> Color.parseColor("#D92D20")
                "WORD" -> Color.parseColor("#194185")
                "HTML" -> Color.parseColor("#5A60E0")
                else -> AndroidUtils.getColor2(MiscIds.miscUpperS)
            }
            // The label uses the upper-cased type, so a contentType of "word" shows as "[WORD]".
            tvType.text = "[${type}]"
            tvType.setTextColor(typeColor)
            // A file's name wins even when an article is present. If the file exists but its
            // fileName is null, the article title is used, and an empty string is the last
            // fallback.
            tvName.text = file?.fileName ?: article?.title ?: ""
            root.click {
                onItemClick?.invoke(item)
            }
        }
    }
}
