/*
 * Lists custom skills with an add tile in the first position and a skill row with title, icon,
 * edit and row taps everywhere else. createBinding inflates the layout chosen by
 * getDataItemViewType, and bindItem tells the bindings apart by runtime type and forwards taps to
 * the callback properties.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemAddCustomSkillsBinding
import com.dalrarix.main.databinding.ItemCustomSkillBinding
import com.dalrarix.network.model.CustomDataItem

class CustomSkillAdapter : HeaderFooterAdapter<CustomDataItem, ViewBinding>() {

    var onAddClick: (() -> Unit)? = null
    var onRootClick: ((CustomDataItem) -> Unit)? = null
    var onIconClick: ((CustomDataItem) -> Unit)? = null
    var onEditClick: ((CustomDataItem) -> Unit)? = null

    /**
     * Position 0 gets view type 0, the add tile, so the item at position 0 is never shown as a
     * skill row.
     */
    override fun getDataItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            0 -> ItemAddCustomSkillsBinding.inflate(layoutInflater, parent, false)
            else -> ItemCustomSkillBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun bindItem(holder: BindingViewHolder<ViewBinding>, item: CustomDataItem?, position: Int) {
        val b = holder.binding
        if (b is ItemCustomSkillBinding) {
            if (item == null) return
            b.tvTitle.text = item.name
            // Callbacks are read when tapped, so assigning them after binding still works, while
            // item is captured at bind time.
            b.ivIcon.setThrottledClick {
                onIconClick?.invoke(item)
            }
            b.ivEdit.setThrottledClick {
                onEditClick?.invoke(item)
            }
            b.root.setThrottledClick {
                onRootClick?.invoke(item)
            }
        } else if (b is ItemAddCustomSkillsBinding) {
            b.root.setThrottledClick {
                onAddClick?.invoke()
            }
        }
    }
}
