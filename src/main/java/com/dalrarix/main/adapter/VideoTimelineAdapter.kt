/*
 * Shows video timeline entries (timestamp and title) and marks one row as selected through
 * root.isSelected and a different title color. The selected index lives in the adapter. A tap
 * moves the selection, redraws the old and new rows, and then calls the item listener.
 */
package com.dalrarix.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemVideoTimeLineBinding
import com.dalrarix.network.params.Timeline

class VideoTimelineAdapter :
    HeaderFooterAdapter<Timeline, ItemVideoTimeLineBinding>() {

    private var onItemClick: ((Timeline) -> Unit)? = null
    /**
     * -1 means no row is selected, so no position matches it.
     */
    private var selectedPosition: Int = -1

    fun setOnItemClick(listener: (Timeline) -> Unit) {
        onItemClick = listener
    }

    fun setSelectedPosition(position: Int) {
        // No rows are redrawn here, so the caller must refresh the list for the new selection to
        // show.
        selectedPosition = position
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemVideoTimeLineBinding {
        return ItemVideoTimeLineBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        holder: BindingViewHolder<ItemVideoTimeLineBinding>,
        item: Timeline?,
        position: Int
    ) {
        item?.let {
            with(holder.binding) {
                tvTimestamp.text = it.timestamp
                tvTitle.text = it.title

                // 设置选中状态
                val isSelected = position == selectedPosition
                // The color is set in both branches, so a recycled row never keeps the color of
                // its earlier selection state.
                root.isSelected = isSelected

                // 设置文字颜色
                tvTitle.setTextColor(
                    AndroidUtils.getColor2(
                        if (isSelected) ColorRes.colorLowerF
                        else ColorRes.colorLowerU
                    )
                )

                // 点击事件
                root.setThrottledClick {
                    // The position here is the one captured when the row was bound. For example,
                    // with row 2 selected, a tap on row 5 rebinds rows 2 and 5, and row 5 takes
                    // the selected color.
                    val oldPosition = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(oldPosition)
                    notifyItemChanged(selectedPosition)

                    // The listener runs after the selection change, so getSelectedPosition already
                    // returns the new row inside it.
                    onItemClick?.invoke(item)
                }
            }
        }
    }

    fun getOnItemClick(): ((Timeline) -> Unit)? {
        return onItemClick
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
}
