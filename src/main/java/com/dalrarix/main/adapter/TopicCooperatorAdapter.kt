/*
 * Shows cooperators as bordered rows, each with a circle-cropped avatar, a name and a delete
 * button that reports the row's cooperator to onDeleteClick.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemTopicCooperatorBinding
import com.dalrarix.network.params.TopicCooperator
import shape.ShapeUtils

// 协作者列表适配器
class TopicCooperatorAdapter : HeaderFooterAdapter<TopicCooperator, ItemTopicCooperatorBinding>() {

    var onDeleteClick: ((TopicCooperator) -> Unit)? = null

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemTopicCooperatorBinding {
        val binding = ItemTopicCooperatorBinding.inflate(layoutInflater, parent, false)
        // The border shape is built once when the row is inflated, so recycled rows reuse it
        // instead of rebuilding it on each bind.
        binding.root.background = ShapeUtils.createShape(0, 6.dp(), AndroidUtils.getColor2(ColorRes.border), 1.dp())
        return binding
    }

    override fun bindItem(holder: BindingViewHolder<ItemTopicCooperatorBinding>, item: TopicCooperator?, position: Int) {
        item ?: return
        val binding = holder.binding
        // Glide ties the request to the image view, so a new load on a recycled row replaces the
        // one for its previous cooperator.
        Glide.with(binding.ivAvatar)
            .load(item.headImgUrl)
            .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
            .into(binding.ivAvatar)
        binding.tvName.text = item.userName

        // The adapter does not remove the row itself, and removal is left to the listener.
        binding.ivDelete.setThrottledClick {
            onDeleteClick?.invoke(item)
        }
    }
}
