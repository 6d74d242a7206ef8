/*
 * Shows a fixed list of Option rows with a single selection: the selected position draws the
 * selected background and every other row the normal one. The list goes to the base adapter once,
 * in init. A tap reports the option through onOptionSelected and then moves selectedIndex, whose
 * setter redraws only the old and new rows.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemPptOptionsBinding
import com.dalrarix.network.model.Option

class PptOptionAdapter(
    val options: List<Option>,
    selectedIndex: Int = options.indexOfFirst { it.default }
) : HeaderFooterAdapter<Option, ItemPptOptionsBinding>() {

    var onOptionSelected: ((Option) -> Unit)? = null
    var selectedIndex = selectedIndex
        set(value) {
            // Writing the same index does nothing, and -1 is skipped when notifying, so setting or
            // clearing the first selection refreshes just one row.
            if (field == value) return
            val last = field
            field = value
            if (last != -1) notifyItemChanged(last)
            if (selectedIndex != -1) notifyItemChanged(selectedIndex)
        }

    init {
        setData(options)
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemPptOptionsBinding {
        return ItemPptOptionsBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemPptOptionsBinding>, item: Option?, position: Int) {
        item ?: return
        val isSelected = position == selectedIndex
        holder.binding.run {
            root.background = AndroidUtils.getDrawable2(if (isSelected) DrawableIds.bgOptionSelected else DrawableIds.bgOptionNormal)
            root.click {
                onOptionSelected?.invoke(item)
                selectedIndex = position
            }
            tvText.text = item.label
            tvDescription.setVisible(item.description != null)
            tvDescription.text = item.description
        }
    }
}
