/*
 * Renders question-and-answer search results with a title, a cleaned preview of the answer, a
 * relative update time and an optional cover. Row taps and taps on the more button go to listeners
 * set through the two setters. The cover is loaded by TopicHelper.loadCover, which receives a
 * callback that builds the actual Glide request.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ItemTopicSearchBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.QuestionAnswer
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class TopicSearchAdapter : HeaderFooterAdapter<QuestionAnswer, ItemTopicSearchBinding>() {

    private var onItemClick: ((QuestionAnswer) -> Unit)? = null
    /**
     * This listener also receives the tapped ivMore view along with the item.
     */
    private var onMoreClick: ((QuestionAnswer, View) -> Unit)? = null

    fun setOnItemClick(listener: (QuestionAnswer) -> Unit) {
        onItemClick = listener
    }

    fun setOnMoreClick(listener: (QuestionAnswer, View) -> Unit) {
        onMoreClick = listener
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTopicSearchBinding {
        return ItemTopicSearchBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicSearchBinding>,
        item: QuestionAnswer?,
        position: Int
    ) {
        if (item == null) return
        // Preview example: "See ![chart](a.png) here [[3]]" loses the image and the marker and is
        // trimmed to "See  here". A null answer leaves the description null.
        holder.binding.apply {
            // Only an empty question gets the placeholder. A null question fails the length test,
            // so the title is set to null. A question of only spaces trims to an empty title.
            if (item.question?.length == 0) {
                tvTitle.text = "无标题"
            } else {
                tvTitle.text = item.question?.trim()
            }
            // Strip markdown images and [[n]] citation markers from the preview
            tvDescription.text = item.answer?.replace("!\\[(.*?)]\\((.*?)\\)".toRegex(), "")
                ?.replace("\\[\\[(\\d+)]]".toRegex(), "")?.trim()
            ivCover.setVisible(!item.coverUrl.isNullOrEmpty())
            // The time text is written only when updateTime is present.
            item.updateTime?.let {
                tvUpdateTime.text = DateUtils.formatRelativeTime(it)
            }
            root.click {
                onItemClick?.invoke(item)
            }
            ivMore.click {
                onMoreClick?.invoke(item, it)
            }
            // The second argument is coverUrl only when it starts with "http", otherwise "". The
            // fourth argument is any non-empty coverUrl prefixed with the files host, so "/c.png"
            // becomes that host followed by "/c.png".
            TopicHelper.loadCover(
                ivCover,
                if (item.coverUrl?.startsWith("http") == true) item.coverUrl else "",
                item.id,
                if (item.coverUrl.isNullOrEmpty()) "" else "${UrlConfig.host("files.example")}${item.coverUrl}"
            ){
                // Whatever loadCover passes back is centre-cropped and then given 8dp rounded
                // corners.
                Glide.with(ivCover)
                    .load(it)
                    .apply(RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(8.dp())))
                    .into(ivCover)
            }
        }
    }
}
