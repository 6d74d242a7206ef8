/*
 * Binds each KnowledgeBase item into a row showing a header image, publisher, subscription and
 * knowledge counts, title and a cover image. The cover comes from one of three sources, tried in
 * order, and every source goes through the same fit-center and border transform. The row click
 * goes to a listener set through setOnItemClick, looked up at click time, so it can be set or
 * replaced after rows are bound.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemKnowledgeIslandBinding
import com.dalrarix.network.params.KnowledgeBase
import image.AvatarGlideKey
import app.image.BorderTransformation
import app.resources.Icons
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform

class KnowledgeIslandAdapter : HeaderFooterAdapter<KnowledgeBase, ItemKnowledgeIslandBinding>() {

    /**
     * Cycles through eight numbered default covers by position: pos % 8 + 1 maps 0 to 1.png, 7 to
     * 8.png and 10 to 3.png.
     */
    fun getDefaultCoverUrl(pos: Int): String {
        return "${UrlConfig.host("static.example")}/cover/${(pos % 8) + 1}.png"
    }

    private var onItemClick: ((KnowledgeBase) -> Unit)? = null

    fun setOnItemClick(listener: ((KnowledgeBase) -> Unit)?) {
        this.onItemClick = listener
    }

    fun getOnItemClick(): ((KnowledgeBase) -> Unit)? = onItemClick
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemKnowledgeIslandBinding {
        return ItemKnowledgeIslandBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemKnowledgeIslandBinding>, knowledgeBase: KnowledgeBase?, position: Int) {
        // A null item returns without touching the row's views.
        val item = knowledgeBase ?: return
        val binding = holder.binding

        // The listener is fetched when the row is clicked, not when it is bound; with none set the
        // click does nothing.
        binding.root.setThrottledClick { getOnItemClick()?.invoke(item) }

        binding.ivHeaderCover.loadImageWithError(
            item.headImageUrl,
            AndroidUtils.getDrawable2(Icons.defaultAvatar)
        )
        binding.tvUser.text = item.publisher.orDefault { item.byUser }
        // A null subscription count shows as 0, e.g. "订阅 0 | 知识 5".
        binding.tvInfo.text = "订阅 ${item.subscriptionCount ?: 0} | 知识 ${item.knowledgeNum}"

        // A non-empty coverUrl wins; otherwise a non-empty coverId loads through an AvatarGlideKey
        // built from id and thumbnailUrl; otherwise the position-based default is used. Each
        // branch yields a request builder, so the transform and target below apply to all three.
        binding.ivCover
            .let {
                if (!item.coverUrl.isNullOrEmpty()) {
                    Glide.with(it).load(item.coverUrl)
                } else if (!item.coverId.isNullOrEmpty()) {
                    Glide.with(it).load(AvatarGlideKey(item.id, item.thumbnailUrl))
                } else {
                    Glide.with(it).load(getDefaultCoverUrl(holder.bindingAdapterPosition))
                }
            }
            .transform(FitCenterTransform(), BorderTransformation(4.dp(), 0.5.dp(), AndroidUtils.getColor2(MiscIds.miscLowerE0)))
            .into(binding.ivCover)
        binding.tvTitle.text = item.name
    }
}
