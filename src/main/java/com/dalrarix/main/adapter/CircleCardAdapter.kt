/*
 * Fills each circle card row with the item's name, view count and publisher, and loads a cover
 * image by the item's id into the top-rounded cover view. Clicks on the row are passed to
 * onItemClick.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.setDoubleClick
import com.dalrarix.main.databinding.ItemCirclePageBinding
import com.dalrarix.network.params.CircleCardData
import app.image.RoundedTopCenterCrop

class CircleCardAdapter : HeaderFooterAdapter<CircleCardData, ItemCirclePageBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemCirclePageBinding.inflate(layoutInflater, parent, false)

    override fun bindItem(holder: BindingViewHolder<ItemCirclePageBinding>, data: CircleCardData?, dataPosition: Int) {
        val binding = holder.binding
        // A null item returns before any field is set, so the row keeps whatever it showed before.
        val item = data ?: return

        binding.tvTitle.text = item.cardName
        binding.tvNum.text = item.views
        binding.tvAuthor.text = item.publisher

        // The lambda reads onItemClick when the click happens, so a handler set after binding
        // still receives the click.
        holder.itemView.setDoubleClick {
            onItemClick(item)
        }

        // The cover URL is the configured host plus a path holding the item id, so each card id
        // maps to exactly one cover address.
        val coverUrl = "${UrlConfig.host("app.example")}/api/ppt-circle/${item.id}/cover"
        Glide.with(binding.ivCover).load(coverUrl)
            .transform(RoundedTopCenterCrop(6.dp()))
            .dontAnimate()
            .into(binding.ivCover)
    }

    /**
     * Defaults to a no-op, so clicks do nothing until a handler is assigned.
     */
    var onItemClick: (CircleCardData) -> Unit = {}
}
