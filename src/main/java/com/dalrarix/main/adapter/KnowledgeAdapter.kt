/*
 * Shows knowledge bases as single-choice rows, each with a cover image, a name and a check mark.
 * The cover comes from one of three sources, and every source goes through the same Glide size and
 * transforms. A tap uses the same single-selection steps as the group list: clear the first
 * flagged item, flag the tapped one, redraw both rows, then call onItemClick.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import app.res.ColorRes
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemKnowledgeBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.params.KnowledgeBase
import app.image.BorderTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import image.AvatarGlideKey

class KnowledgeAdapter : HeaderFooterAdapter<KnowledgeBase, ItemKnowledgeBinding>() {

    /**
     * Runs with the newly selected item once both affected rows have been redrawn.
     */
    var onItemClick: ((KnowledgeBase) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemKnowledgeBinding {
        return ItemKnowledgeBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemKnowledgeBinding>,
        item: KnowledgeBase?,
        position: Int
    ) {
        if (item == null) return
        // The first matching cover source wins. A non-empty coverUrl is loaded directly.
        // Otherwise, if coverId is non-empty, an AvatarGlideKey is loaded, built from id and
        // thumbnailUrl; coverId itself is only tested, never passed. Every branch is then limited
        // to 48dp by 48dp, centre-cropped, and given BorderTransformation with 4dp, 0.5dp and the
        // miscLowerE0 colour.
        holder.binding.apply {
            (if (!item.coverUrl.isNullOrEmpty()) {
                Glide.with(ivCover).load(item.coverUrl)
            } else if (!item.coverId.isNullOrEmpty()) {
                Glide.with(ivCover).load(AvatarGlideKey(item.id, item.thumbnailUrl))
            } else {
                // The fallback icon is chosen by the row's current adapter position, not by
                // anything on the item.
                Glide.with(ivCover).load(TopicHelper.getDefaultIconRes(holder.adapterPosition))
            }).override(48.dp(), 48.dp())
                .transform(CenterCrop(), BorderTransformation(4.dp().toFloat(), 0.5.dp().toFloat(), AndroidUtils.getColor2(MiscIds.miscLowerE0)))
                .into(ivCover)
            tvName.text = item.name
            // Only the title colour and the check mark follow isSelect here; the cover keeps its
            // own colours.
            tvName.setTextColor(AndroidUtils.getColor2(if (item.isSelect) ColorRes.colorLowerD else MiscIds.miscUpperS))
            ivCheck.setVisible(item.isSelect)
            root.click {
                //一次只能选中一个
                data.indexOfFirst { it.isSelect }.let { selectIndex ->
                    if (selectIndex != -1) {
                        data[selectIndex].isSelect = false
                        notifyItemChanged(selectIndex)
                    }
                }
                // This uses the position at tap time as an index into data. A missing position is
                // dropped by getOrNull, so no callback fires.
                data.getOrNull(holder.absoluteAdapterPosition)?.let {
                    it.isSelect = true
                    notifyItemChanged(holder.absoluteAdapterPosition)
                    onItemClick?.invoke(it)
                }
            }
        }
    }
}
