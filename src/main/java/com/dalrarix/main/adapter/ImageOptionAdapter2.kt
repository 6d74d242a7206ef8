/*
 * Renders ImageCategory options as a single-select list. selectedPosition decides which row gets
 * the selected background, icon tint and text color. It starts at 0, so the first row looks
 * selected before any tap. Tapping a row moves selectedPosition and rebinds only the old and new
 * rows. It then reports the position and item to onOptionSelected.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemImageOptionBinding
import com.dalrarix.network.params.ImageCategory

/**
 * 图片选项适配器
 * 用于展示图片选项列表
 */
class ImageOptionAdapter2 : HeaderFooterAdapter<ImageCategory, ItemImageOptionBinding>() {

    /**
     * Public and mutable, but assigning it directly sends no notify, so a caller must refresh the
     * affected rows itself.
     */
    var selectedPosition: Int = 0
    var onOptionSelected: ((Int, ImageCategory) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemImageOptionBinding {
        return ItemImageOptionBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemImageOptionBinding>,
        item: ImageCategory?,
        position: Int
    ) {
        if (item == null) return
        val binding = holder.binding

        // One category, matched by its exact name, shows a bundled drawable instead of loading
        // iconUrl.
        if (item.name == "解题·深度推理") {
            Glide.with(binding.ivIcon).load(DrawableIds.drawableLowerV2).into(binding.ivIcon)
        } else {
            Glide.with(binding.ivIcon).load(item.iconUrl).into(binding.ivIcon)
        }
        binding.tvName.text = item.name
        // The selected and unselected styles share one color pair for both icon tint and text.
        val isSelected = position == selectedPosition
        binding.root.setBackgroundResource(if (isSelected) DrawableIds.drawableUpperJ else DrawableIds.drawableUpperH)
        binding.ivIcon.tintWithColorRes(if (isSelected) MiscIds.miscLowerE else MiscIds.miscLowerF0)
        binding.tvName.setTextColor(binding.root.context.getColor(if (isSelected) MiscIds.miscLowerE else MiscIds.miscLowerF0))
        binding.root.setThrottledClick {
            // The old value must be saved before it is overwritten so that row can rebind as
            // unselected. For example, with 0 selected, tapping row 3 rebinds rows 0 and 3.
            // Tapping the selected row rebinds it twice.
            val oldPosition = selectedPosition
            // Uses the position captured at bind time, not the holder's current adapter position.
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
            // 通知外部
            onOptionSelected?.invoke(position, item)
        }
    }
}
