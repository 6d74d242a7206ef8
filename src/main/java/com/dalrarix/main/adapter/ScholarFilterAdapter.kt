/*
 * Lists filter options, some with child options, and marks the one holding the current value by
 * setting its isSelect flag. setSelectedValue stores the value, clears the flag on the old item
 * and sets it on the first item whose own value or a child's value matches. bindItem then colours
 * flagged labels and shows the matching child's label in the sub-item row.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemScholarFilterBinding
import com.dalrarix.network.model.ScholarFilterConfig

class ScholarFilterAdapter : HeaderFooterAdapter<ScholarFilterConfig, ItemScholarFilterBinding>() {

    var onItemClick: ((ScholarFilterConfig) -> Unit)? = null
    var onSubItemClick: ((ScholarFilterConfig) -> Unit)? = null
    /**
     * bindItem uses this to pick which child label to show, and it starts as "all".
     */
    private var selectedValue = "all"

    fun setSelectedValue(value: String) {
        selectedValue = value

        // Update isSelect for old selection
        val oldPosition = data.indexOfFirst { it.isSelect }
        data.getOrNull(oldPosition)?.let { item ->
            if (item.configValue != value) {
                item.isSelect = false
                notifyItemChanged(oldPosition)
            }
        }

        // Update isSelect for new selection
        val newPosition = data.indexOfFirst {
            if (it.configValue == value) {
                true
            } else {
                it.children?.any { child -> child.configValue == value } == true
            }
        }
        data.getOrNull(newPosition)?.let { item ->
            item.isSelect = true
            notifyItemChanged(newPosition)
        }
    }

    override fun bindItem(holder: BindingViewHolder<ItemScholarFilterBinding>, item: ScholarFilterConfig?, position: Int) {
        item ?: return
        val binding = holder.binding
        binding.tvLabel.text = item.configLabel
        binding.tvLabel.setTextColor(AndroidUtils.getColor2(if (item.isSelect) ColorRes.textHighlight else ColorRes.textPrimary))
        binding.llSubitem.setVisible(!item.children.isNullOrEmpty())
        // Falls back to the first child when no child matches selectedValue.
        val subitem = item.children?.firstOrNull { it.configValue == selectedValue } ?: item.children?.getOrNull(0)
        binding.tvSubitem.text = subitem?.configLabel.orEmpty()
        binding.vUnderline.setVisible(item.underline)
        binding.root.setThrottledClick {
            onItemClick?.invoke(item)
        }
        binding.llSubitem.setThrottledClick {
            onSubItemClick?.invoke(item)
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemScholarFilterBinding {
        return ItemScholarFilterBinding.inflate(layoutInflater, parent, false)
    }
}
