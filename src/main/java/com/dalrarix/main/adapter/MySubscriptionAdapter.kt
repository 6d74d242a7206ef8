/*
 * Renders each KnowledgeBase as a subscription card with a round publisher avatar, a stats line, a
 * cover image, a title, a "new" dot and an optional update time. The dot's shape is set once at
 * inflation, and its visibility is reset on every bind from meta.hasNew. Taps on the row and on
 * the more button go to onItemClick and onMoreClick, and a tap does nothing while its listener is
 * null.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemMySubscriptionBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.KnowledgeBase
import image.AvatarGlideKey
import shape.ShapeUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleCropTransform
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform

class MySubscriptionAdapter : HeaderFooterAdapter<KnowledgeBase, ItemMySubscriptionBinding>() {

    var onItemClick: ((KnowledgeBase) -> Unit)? = null
    var onMoreClick: ((KnowledgeBase) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMySubscriptionBinding {
        // The dot background is built here, once per inflated view, so rebinding a recycled holder
        // reuses the same background.
        return ItemMySubscriptionBinding.inflate(layoutInflater, parent, false).apply {
            vDot.background = ShapeUtils.createShape(
                AndroidUtils.getColor2(com.dalrarix.main.R.color.colorNewDot),
                6.dp()
            )
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemMySubscriptionBinding>,
        item: KnowledgeBase?,
        position: Int
    ) {
        val base = item ?: return

        with(holder.binding) {
            // Hiding the dot on tap only changes the view; the next bind sets it again from
            // base.meta?.hasNew.
            root.setThrottledClick {
                vDot.hide()
                onItemClick?.invoke(base)
            }
            ivMore.setThrottledClick {
                onMoreClick?.invoke(base)
            }

            Glide.with(ivHeaderCover)
                .load(base.headImageUrl)
                .transform(CircleCropTransform())
                .into(ivHeaderCover)

            tvUser.text = base.publisher
            // subscriptionCount is formatted with %s and falls back to "0" when null, while
            // knowledgeNum and qaNum are formatted as integers.
            tvInfo.text = String.format(
                "知识  %d  |  成员  %s  |  问答  %d",
                base.knowledgeNum,
                base.subscriptionCount ?: "0",
                base.qaNum
            )
            //封面图片
            if (base.coverUrl.isNullOrEmpty()) {
                // Cover sources are tried in this order: coverUrl if present, then the default
                // icon when coverId is also empty, and otherwise an AvatarGlideKey built from id
                // and thumbnailUrl.
                if (base.coverId.isNullOrEmpty()){
                    // The default icon is picked from holder.adapterPosition, not from the
                    // position argument.
                    Glide.with(ivCover)
                        .load(TopicHelper.getDefaultIconRes(holder.adapterPosition))
                        .transform(FitCenterTransform())
                        .into(ivCover)
                } else {
                    Glide.with(ivCover)
                        .load(
                            AvatarGlideKey(
                                id = base.id,
                                thumbnailUrl = base.thumbnailUrl
                            )
                        )
                        .transform(FitCenterTransform())
                        .into(ivCover)
                }
            } else {
                Glide.with(ivCover)
                    .load(base.coverUrl)
                    .transform(FitCenterTransform())
                    .into(ivCover)
            }
            tvTitle.text = base.name

            vDot.setVisible(base.meta?.hasNew == true)
            val contentUpdateTime = base.contentUpdateTime
            // The update-time container shows only when the raw time is non-empty and DateUtils
            // also returns a non-empty string.
            if (!contentUpdateTime.isNullOrEmpty()) {
                val formatString = DateUtils.formatUpdateTime(contentUpdateTime)
                llContainer.setVisible(formatString.isNotEmpty())
                tvUpdateTime.text = formatString
            } else {
                llContainer.hide()
            }
        }
    }
}
