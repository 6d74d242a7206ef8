/*
 * Binds CustomDataItem entries into ItemCanIDoBinding rows showing each item's name and icon, and
 * reports row taps through onItemClickListener.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.glide.loadImage
import com.dalrarix.main.databinding.ItemCanIDoBinding
import com.dalrarix.network.model.CustomDataItem

class CanIDoAdapter : HeaderFooterAdapter<CustomDataItem, ItemCanIDoBinding>() {
    var onItemClickListener: ((CustomDataItem) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCanIDoBinding {
        return ItemCanIDoBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemCanIDoBinding>,
        item: CustomDataItem?,
        position: Int
    ) {
        // A null item leaves the row as inflated, with no text, image or click handler set.
        item ?: return
        with(holder.binding) {
            tvTitle.setText(item.name)
            ivIcon.loadImage(item.icon)
            // The lambda captures this row's item, and the listener is read at click time, so one
            // assigned after binding still fires.
            root.setThrottledClick {
                onItemClickListener?.invoke(item)
            }
        }
    }

}
