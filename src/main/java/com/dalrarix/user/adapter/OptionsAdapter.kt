/*
 * Renders a single-choice list of strings on top of HeaderFooterAdapter. The selectedIndex field
 * marks one row with a check icon and the selected text color. Tapping a different row updates the
 * selection, reports the new position through onItemClick and redraws every row.
 */
package com.dalrarix.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.user.databinding.ItemOptionsBinding

class OptionsAdapter : HeaderFooterAdapter<String, ItemOptionsBinding>() {
    var onItemClick: ((position: Int) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemOptionsBinding = ItemOptionsBinding.inflate(
        layoutInflater, parent, false
    )

    /**
     * Defaults to the first row. Assigning it directly does not redraw anything, so callers must
     * notify the adapter themselves.
     */
    var selectedIndex: Int = 0

    override fun bindItem(
        holder: BindingViewHolder<ItemOptionsBinding>, item: String?, position: Int
    ) {
        holder.binding.tvOption.text = item
        holder.binding.ivCheck.setVisible(selectedIndex == position)
        // The divider is hidden on the first row only.
        holder.binding.vDivider.setVisible(position > 0)
        holder.binding.tvOption.setTextColor(
            AndroidUtils.getColor2(if (selectedIndex == position) ColorRes.selectedText else MiscIds.optionText)
        )
        holder.binding.root.setThrottledClick {
            // Tapping the already-selected row does nothing and fires no callback.
            if (selectedIndex == position) return@setThrottledClick
            selectedIndex = position
            onItemClick?.invoke(position)
            // All rows are rebound so the previous row loses its check mark and highlight.
            notifyItemRangeChanged(0, getData().size)
        }
    }
}
