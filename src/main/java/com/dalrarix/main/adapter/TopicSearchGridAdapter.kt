/*
 * Shows question-and-answer search results as grid cards with a title, a trimmed answer, a
 * relative update time and an optional cover. Each bind wires two callbacks registered through the
 * setters: a whole-card click passes the item, and the more button passes the item plus the tapped
 * view. The cover goes through TopicHelper.loadCover with an absolute URL or an empty string, the
 * item id, and a host-prefixed path. Any bitmap handed back to the callback is drawn
 * centre-cropped with 8dp rounded corners.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ItemTopicSearchGridBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.QuestionAnswer
import app.image.RoundedCornersTransformation as CornerRadiusTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class TopicSearchGridAdapter : HeaderFooterAdapter<QuestionAnswer, ItemTopicSearchGridBinding>() {
    private var itemClickListener: ((QuestionAnswer) -> Unit)? = null
    private var moreClickListener: ((QuestionAnswer, View) -> Unit)? = null

    fun setItemClickListener(listener: (QuestionAnswer) -> Unit) {
        itemClickListener = listener
    }

    fun setMoreClickListener(listener: (QuestionAnswer, View) -> Unit) {
        moreClickListener = listener
    }

    override fun createBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemTopicSearchGridBinding {
        return ItemTopicSearchGridBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicSearchGridBinding>, bean: QuestionAnswer?, position: Int
    ) {
        // A null item binds nothing, so the holder keeps whatever content it had before.
        val bean = bean ?: return
        holder.binding.apply {
            bean.question.let {
                // An empty question gets a fixed placeholder title and a null question sets null
                // text. A whitespace-only question trims to an empty title, so "  " shows nothing
                // and gets no placeholder.
                if(it != null && it.isEmpty()){
                    tvTitle.text = "无标题"
                }else{
                    tvTitle.text = it?.trim()
                }
            }
            
            tvDescription.text = bean.answer?.trim()
            // The cover view is hidden when coverUrl is null or empty, yet loadCover below is
            // still called, with empty strings for both URLs.
            ivCover.setVisible(!bean.coverUrl.isNullOrEmpty())
            // The time text is set only when updateTime is non-null.
            bean.updateTime?.run {
                tvUpdateTime.text = DateUtils.formatRelativeTime(this)
            }
            root.click {
                itemClickListener?.invoke(bean)
            }
            ivMore.click {
                // The tapped view is passed along with the item.
                moreClickListener?.invoke(bean, it)
            }
            // Only absolute URLs are loaded directly; relative paths are resolved against the site host
            TopicHelper.loadCover(
                ivCover,
                if(!bean.coverUrl.isNullOrEmpty() && bean.coverUrl!!.startsWith("http")) bean.coverUrl else "",
                bean.id,
                if(bean.coverUrl.isNullOrEmpty()) "" else "${UrlConfig.host("app.example")}${bean.coverUrl}", { bitmap ->
                    Glide.with(ivCover).load(bitmap).apply(
                        RequestOptions().transform(CenterCrop(), CornerRadiusTransformation(8.dp(), 8.dp())))
                        .into(ivCover)
                }
            )
        }
    }
}
