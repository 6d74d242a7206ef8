/*
 * Draws a row of at most seven page dots for pageCount pages and keeps the dot for currentIndex
 * near the middle. Changing currentIndex sends remove and insert notifications for a one-step
 * shift, recomputes focusIndex, and then rebinds all dots. bindItem uses focusIndex to colour the
 * active dot and to shrink the end dots that are not focused.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.updateLayoutParams
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemSlideIndicatorBinding
import res.ColorIds
import shape.ShapeUtils
import kotlin.math.min

/**
 * 当前选中项居中
 */
class SlideIndicatorAdapter(
    currentIndex: Int,
    val pageCount: Int,
    @ColorInt private val activeColor: Int = AndroidUtils.getColor2(ColorIds.indicatorActive),
    @ColorInt private val inactiveColor: Int = Color.parseColor("#A3A3A3")
) : HeaderFooterAdapter<Any, ItemSlideIndicatorBinding>() {

    var currentIndex = currentIndex
        set(value) {
            if (value == field) return
            // Only the direction of the change is used: any jump produces one removal and one
            // insertion, and the data list itself keeps its size.
            if (value > field) {
                notifyItemRemoved(0)
                notifyItemInserted(data.lastIndex)
            } else {
                notifyItemRemoved(data.lastIndex)
                notifyItemInserted(0)
            }
            // The field has to be set before computeFocusIndex runs, because that method reads
            // currentIndex.
            field = value
            focusIndex = computeFocusIndex()
            notifyItemRangeChanged(0, data.size)
        }

    private var focusIndex: Int

    init {
        setData(List(min(pageCount, 7)) { Any() })
        focusIndex = computeFocusIndex()
    }

    fun computeFocusIndex(): Int {
        // Example with pageCount 10 and seven dots: index 2 gives 2, index 6 gives 3, index 7
        // gives 7 - 3 = 4, and index 9 gives 7 - 1 = 6, the last dot.
        var focusIndex = if (currentIndex < 3) {
            currentIndex
        } else {
            if (pageCount - currentIndex < 4) {
                data.size - (pageCount - currentIndex)
            } else {
                3
            }
        }
        return focusIndex
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemSlideIndicatorBinding>,
        item: Any?,
        position: Int,
    ) {
        val defSize = (if (position != focusIndex && (position == 0 || position == data.lastIndex)) 3 else 6).dp()
        holder.binding.vIndicator.updateLayoutParams<ViewGroup.LayoutParams> {
            width = defSize
            height = defSize
        }
        holder.binding.vIndicator.background = ShapeUtils.createShape(
            if (position == focusIndex) activeColor else inactiveColor
        )
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ) = ItemSlideIndicatorBinding.inflate(layoutInflater, parent, false)
}
