/*
 * Shows cover images as a list, loading each Image url into its row with Glide and reporting a tap
 * on a row through onImageClick with that row's Image.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemTopicCoverBinding
import com.dalrarix.network.params.Image

class TopicCoverAdapter : HeaderFooterAdapter<Image, ItemTopicCoverBinding>() {

    var onImageClick: ((Image) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ) = ItemTopicCoverBinding.inflate(layoutInflater, parent, false)

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicCoverBinding>,
        item: Image?,
        position: Int,
    ) {
        item ?: return
        holder.binding.run {
            // Glide.with(ivCover) ties the request to the view, so a recycled row replaces its
            // earlier load instead of starting a second one.
            Glide.with(ivCover)
                .load(item.url)
                .into(ivCover)
            root.setThrottledClick {
                onImageClick?.invoke(item)
            }
        }
    }
}
