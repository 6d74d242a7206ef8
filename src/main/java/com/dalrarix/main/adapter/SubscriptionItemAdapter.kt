/*
 * Binds knowledge bases into small tiles with a 40dp cover, a title and a new-content dot, for the
 * horizontal strip built by SubscriptionStripAdapter. The rounded backgrounds are created once per
 * inflated binding, while the cover source is chosen on each bind. Every cover path uses the same
 * size and the same center-crop plus bordered-corner transform, so only the load source differs.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemSubscriptionItemBinding
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.main.utils.TopicHelper
import app.res.ColorRes
import app.image.BorderTransformation
import shape.ShapeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import image.AvatarGlideKey

class SubscriptionItemAdapter :
    HeaderFooterAdapter<KnowledgeBase, ItemSubscriptionItemBinding>() {

    /**
     * Set through SubscriptionStripAdapter.itemClickListener. While null, taps have no effect.
     */
    var itemClickListener: ((KnowledgeBase) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSubscriptionItemBinding {
        return ItemSubscriptionItemBinding.inflate(inflater, parent, false).apply {
            // Shapes are built here instead of in bindItem, so a recycled view keeps its
            // backgrounds without recreating them on each bind.
            root.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(MiscIds.miscLowerX),
                6.dp()
            )
            vDot.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(ColorRes.colorLowerO),
                6.dp()
            )
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemSubscriptionItemBinding>,
        item: KnowledgeBase?,
        position: Int
    ) {
        // A null item leaves the holder untouched, including any click handler set by an earlier
        // bind.
        item ?: return
        holder.binding.apply {
            // 处理点击事件，使用 root 作为点击目标
            root.setThrottledClick {
                itemClickListener?.invoke(item)
            }
            
            when {
                // The cover source is picked in order: a non-empty coverUrl, then a non-empty
                // coverId, then a default icon chosen by adapter position, so the same item can
                // get a different default icon after it moves.
                !item.coverUrl.isNullOrEmpty() -> {
                    Glide.with(ivCover)
                        .load(item.coverUrl)
                        .override(40.dp(), 40.dp())
                        .transform(
                            CenterCrop(),
                            BorderTransformation(
                                radius = 4.dp(),
                                borderWidth = 0.5.dp(),
                                color = AndroidUtils.getColor2(
                                    MiscIds.miscLowerE0
                                )
                            )
                        )
                        .into(ivCover)
                }

                // coverId only selects this branch; the image key itself is built from id and
                // thumbnailUrl.
                !item.coverId.isNullOrEmpty() -> {
                    Glide.with(ivCover)
                        .load(AvatarGlideKey(item.id, item.thumbnailUrl))
                        .override(40.dp(), 40.dp())
                        .transform(
                            CenterCrop(),
                            BorderTransformation(
                                radius = 4.dp(),
                                borderWidth = 0.5.dp(),
                                color = AndroidUtils.getColor2(
                                    MiscIds.miscLowerE0
                                )
                            )
                        )
                        .into(ivCover)
                }

                else ->
                    Glide.with(ivCover)
                        .load(TopicHelper.getDefaultIconRes(holder.adapterPosition))
                        .override(40.dp(), 40.dp())
                        .transform(
                            CenterCrop(),
                            BorderTransformation(
                                radius = 4.dp(),
                                borderWidth = 0.5.dp(),
                                color = AndroidUtils.getColor2(
                                    MiscIds.miscLowerE0
                                )
                            )
                        )
                        .into(ivCover)
            }

            tvTitle.text = item.name

            // The dot shows only when meta exists and hasNew is true; a null meta or hasNew counts
            // as no new content.
            vDot.setVisible(item.meta?.hasNew == true)
        }
    }
}
