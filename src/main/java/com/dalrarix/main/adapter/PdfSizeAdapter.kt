/*
 * Lists size labels as rounded chips, one of which is selected. Each bind draws a background with
 * a 17dp corner radius: the selected chip gets an outline only, and the others get a solid fill
 * with no outline. A click makes the tapped position selected, rebinds the previous and new chips,
 * and passes the label to onSizeSelected.
 */
package com.dalrarix.main.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils.getColor2
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemPdfReaderSizeBinding

class PdfSizeAdapter :
    HeaderFooterAdapter<String, ItemPdfReaderSizeBinding>() {

    var onSizeSelected: ((size: String) -> Unit)? = null
    /**
     * Starts at 1, so the second chip is selected before any click.
     */
    var selectedPosition: Int = 1

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemPdfReaderSizeBinding {
        return ItemPdfReaderSizeBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemPdfReaderSizeBinding>, item: String?, position: Int) {
        item ?: return

        // 动态修改圆角值
        val dynamicDrawable = GradientDrawable().apply {
            cornerRadius = 17.dp().toFloat()
            if (selectedPosition == position) {
                // The selected chip has no fill color, so only its stroke is drawn over whatever
                // lies behind it.
                setStroke(1.5.dp(), getColor2(ColorRes.colorLowerD))
            } else {
                setColor(getColor2(MiscIds.miscUpperP))
            }
        }
        holder.binding.tvSize.setBackgroundDrawable(dynamicDrawable)

        holder.binding.tvSize.text = item

        holder.binding.root.setThrottledClick {
            // There is no same-position check here: tapping the selected chip again still rebinds
            // it and fires onSizeSelected with the same label.
            val previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            onSizeSelected?.invoke(item)
        }
    }
}
