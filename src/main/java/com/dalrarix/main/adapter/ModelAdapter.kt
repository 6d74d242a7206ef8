/*
 * Shows model rows where one position is highlighted, starting at position 0, and pro rows carry a
 * tag. A tap reports the model first and then moves the highlight. The exception is a pro model
 * tapped by a non-VIP user, which leaves the highlight where it was.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemNewModelBinding
import com.dalrarix.network.model.Model

class ModelAdapter : HeaderFooterAdapter<Model, ItemNewModelBinding>() {

    private var selectedPosition = 0

    var onModelClick: ((Model) -> Unit)? = null

    /**
     * Only the old and new rows are redrawn, and passing the current position does nothing.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition != position) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemNewModelBinding {
        return ItemNewModelBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemNewModelBinding>, item: Model?, position: Int) {
        item?.let {
            val binding = holder.binding
            // The click handler below keeps this bound position and uses it when moving the
            // highlight.
            val isSelected = position == selectedPosition

            //显示pro标签
            binding.tvPro.setVisible(it.isPro == true)
            //标题
            binding.tvTitle.text = it.name
            // The selected row uses the selected text colour and background. Every other row uses
            // the unselected text colour and the normal background.
            binding.tvTitle.setTextColor(AndroidUtils.getColor2(if (isSelected) ColorRes.selectedText else ColorRes.textUnselected))
            //描述
            binding.tvContent.text = it.des
            // The description line is hidden when the text is empty.
            binding.tvContent.setVisible(it.des.isNotEmpty())
            binding.root.setBackgroundResource(if (isSelected) DrawableIds.bgItemSelected else DrawableIds.bgItemNormal)

            binding.root.setThrottledClick { _ ->
                onModelClick?.invoke(it)
                // Pro models stay unselected for non-VIP users
                if (it.isPro == true && !UserServiceProvider.isVip()) {
                    // Passing the current position is a no-op, so no row is redrawn and the
                    // previous choice stays highlighted.
                    setSelectedPosition(selectedPosition)
                } else {
                    setSelectedPosition(position)
                }
            }
        }
    }
}
