/*
 * Lists custom items and ends with an "add" cell, built on HeaderFooterAdapter. The view type
 * chooses between the two bindings, and bindItem connects each binding's click to onCustomClick or
 * onAddClick.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemSimpleAddCustomBinding
import com.dalrarix.main.databinding.ItemSimpleCustomBinding
import com.dalrarix.network.model.CustomDataItem

class CustomListAdapter : HeaderFooterAdapter<CustomDataItem, ViewBinding>() {

    var onCustomClick: ((CustomDataItem) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null

    /**
     * The position equal to itemCount - 1 gets view type 0, which is the add cell; every other
     * position gets type 1.
     */
    override fun getDataItemViewType(position: Int) = if (position == itemCount - 1) 0 else 1

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return if (viewType == 0) {
            ItemSimpleAddCustomBinding.inflate(layoutInflater, parent, false)
        } else {
            ItemSimpleCustomBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewBinding>,
        item: CustomDataItem?,
        position: Int
    ) {
        val binding = holder.binding
        when (binding) {
            is ItemSimpleCustomBinding -> {
                // A regular row with a null item is left unbound.
                if (item == null) return
                binding.apply {
                    tvTitle.text = item.name.trim()
                    // The handler captures the item bound here, so it is installed again on every
                    // bind.
                    root.setThrottledClick {
                        onCustomClick?.invoke(item)
                    }
                }
            }

            is ItemSimpleAddCustomBinding -> {//添加自定义
                // The add cell does not read item, so it works even when no data item backs that
                // position.
                binding.root.setThrottledClick {
                    onAddClick?.invoke()
                }
            }
        }
    }
}
