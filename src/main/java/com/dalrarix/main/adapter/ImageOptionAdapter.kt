/*
 * Binds image category options into rows that show an icon, a name and either a selected or an
 * unselected style, with one selected row tracked by position. A click moves the selection and
 * rebinds both the old and the new row so only one looks selected. It then reports the position
 * and category to the registered callback.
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
import app.res.ColorRes

class ImageOptionAdapter : HeaderFooterAdapter<ImageCategory, ItemImageOptionBinding>() {
    /**
     * Kotlin code cannot assign this directly because the setter is private; outside code
     * registers through setOnItemClickListener2.
     */
    @set:JvmName("setItemClickCallback")
    var onItemClickListener: ((position: Int, item: ImageCategory) -> Unit)? = null
        private set
    /**
     * Starts at 0, so the first row is drawn as selected before any click.
     */
    private var selectedPosition = 0

    fun setOnItemClickListener2(listener: ((position: Int, item: ImageCategory) -> Unit)?) {
        this.onItemClickListener = listener
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemImageOptionBinding {
        return ItemImageOptionBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemImageOptionBinding>, item: ImageCategory?, position: Int) {
        // A null item returns early and leaves the row looking as it was last bound.
        if (item == null) return
        val binding = holder.binding
        // A category with exactly this name uses a bundled drawable instead of loading its
        // iconUrl.
        if (item.name == "解题·深度推理") {
            Glide.with(binding.ivIcon).load(DrawableIds.reasoningIcon).into(binding.ivIcon)
        } else {
            Glide.with(binding.ivIcon).load(item.iconUrl).into(binding.ivIcon)
        }

        binding.tvName.text = item.name

        val isSelected = position == selectedPosition
        binding.root.setBackgroundResource(if (isSelected) DrawableIds.optionSelectedBackground else DrawableIds.optionBackground)
        binding.ivIcon.tintWithColorRes(if (isSelected) MiscIds.optionSelectedColor else ColorRes.unselectedText)
        binding.tvName.setTextColor(binding.root.context.getColor(if (isSelected) ColorRes.selectedText else ColorRes.textUnselected))

        binding.root.setThrottledClick {
            // The old row is rebound so it loses the selected style, and the new row is rebound so
            // it gains it. The callback runs only after selectedPosition has changed.
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
            onItemClickListener?.invoke(position, item)
        }
    }
}
