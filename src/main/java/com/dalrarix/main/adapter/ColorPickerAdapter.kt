/*
 * Renders a row of color swatches, each item a pair of a color string and a flag that is passed
 * back on selection, and tracks one selected position. Each bind builds an oval drawable filled
 * with the parsed color. Clicking a different swatch moves selectedPosition, redraws the old and
 * new rows, then reports the choice through onColorSelected.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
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
import com.dalrarix.main.databinding.ItemPdfReaderColorBinding

class ColorPickerAdapter :
    HeaderFooterAdapter<Pair<String, Boolean>, ItemPdfReaderColorBinding>() {

    var onColorSelected: ((color: String, isMine: Boolean) -> Unit)? = null
    /**
     * Index of the ringed swatch; it starts at 0, so the first item begins selected.
     */
    var selectedPosition: Int = 0

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemPdfReaderColorBinding {
        return ItemPdfReaderColorBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemPdfReaderColorBinding>, item: Pair<String, Boolean>?, position: Int) {
        item ?: return
        val (color, is_mine) = item
        // 创建颜色样式
        val colorDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // each item's first element must be a valid color string such as "#FF0000".
            setColor(Color.parseColor(color))

            // 如果是选中项，添加描边
            if (position == selectedPosition) {
                setStroke(1.5.dp(), getColor2(ColorRes.colorLowerD))
            }else if (position == 0) {
                setStroke(1.5.dp(), getColor2(MiscIds.miscUpperA))
            }
        }

        // 应用样式到ImageView
        holder.binding.ivColor.setImageDrawable(colorDrawable)

        // 设置点击事件
        holder.binding.root.setThrottledClick {
            // Clicking the swatch that is already selected does nothing and does not fire the
            // callback.
            if (selectedPosition != position) {
                val previousPosition = selectedPosition
                selectedPosition = position
                // Both the old and the new rows are rebound so the ring moves from one to the
                // other.
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onColorSelected?.invoke(color, is_mine)
            }
        }
    }
}
