/*
 * Lists KnowledgeBase entries as a row with a 40dp cover and the entry's name, sending row taps to
 * onItemClick. The cover source is chosen in order: coverUrl if present; else, when coverId is
 * present, an AvatarGlideKey built from id and thumbnailUrl; else a default icon from TopicHelper.
 * Whichever is chosen, the same Glide request chain then applies the size, a center crop, a
 * 4dp-corner border and the target.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemKnowledgeItemBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.KnowledgeBase
import image.AvatarGlideKey
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.image.BorderTransformation

class KnowledgeBaseAdapter : HeaderFooterAdapter<KnowledgeBase,
        ItemKnowledgeItemBinding>() {

    var onItemClick: ((KnowledgeBase) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemKnowledgeItemBinding =
        ItemKnowledgeItemBinding.inflate(layoutInflater, parent, false)

    override fun bindItem(
        holder: BindingViewHolder<ItemKnowledgeItemBinding>,
        item: KnowledgeBase?,
        position: Int
    ) {
        val data = item ?: return
        val binding = holder.binding
        // The click captures this bind's entry, so a recycled holder reports the entry it
        // currently shows.
        binding.root.setThrottledClick {
            onItemClick?.invoke(data)
        }
        when {
            !data.coverUrl.isNullOrEmpty() ->
                Glide.with(binding.ivCover).load(data.coverUrl)
            // This branch is taken when coverUrl is null or empty but coverId is not; the key
            // itself is built from id and thumbnailUrl rather than coverId.
            !data.coverId.isNullOrEmpty() ->
                Glide.with(binding.ivCover).load(
                    AvatarGlideKey(data.id, data.thumbnailUrl)
                )
            else ->
                Glide.with(binding.ivCover)
                    .load(
                        TopicHelper.getDefaultIconRes(
                            holder.adapterPosition
                        )
                    )
        }.override(40.dp(), 40.dp())
            .transform(
                CenterCrop(),
                BorderTransformation(
                    4.dp(),
                    0.5.dp(),
                    AndroidUtils.getColor2(MiscIds.coverBorder)
                )
            ).into(binding.ivCover)
        binding.tvTitle.text = data.name
    }

}
