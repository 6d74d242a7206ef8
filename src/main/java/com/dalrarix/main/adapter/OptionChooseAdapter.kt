/*
 * Shows Option items as selectable tiles, each with its label, a rounded image from item.icon and
 * a tag shown when TextHelper.isPro accepts its description. selectedPosition holds the one
 * highlighted row, and bindItem compares each row's position with it to pick the background and
 * text colours. A click moves selectedPosition, rebinds the previous and the new row so only one
 * stays highlighted, then passes the Option to optionClickListener.
 */
package com.dalrarix.main.adapter

import android.annotation.SuppressLint
import app.res.ColorRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.glide.loadRoundedImage
import com.dalrarix.main.Drawables
import com.dalrarix.main.databinding.ItemBeautyStyleChooseBinding
import com.dalrarix.network.model.Option

class OptionChooseAdapter : HeaderFooterAdapter<Option, ItemBeautyStyleChooseBinding>() {

    /**
     * Position of the highlighted row; -1 means none, so no row matches until the first click.
     * Setting it directly refreshes no rows.
     */
    var selectedPosition = -1

    var optionClickListener: ((Option) -> Unit)? = null

    override fun createBinding(
        layoutInflater: android.view.LayoutInflater,
        parent: android.view.ViewGroup,
        viewType: Int
    ): ItemBeautyStyleChooseBinding {
        return ItemBeautyStyleChooseBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        holder: BindingViewHolder<ItemBeautyStyleChooseBinding>,
        item: Option?,
        position: Int
    ) {
        if (item == null) return
        val binding = holder.binding
        binding.tvStyleName.text = item.label
        binding.ivBg.loadRoundedImage(item.icon,10.dp() )
        val isSelected = position == selectedPosition
        binding.root.background =
            if (isSelected) AndroidUtils.getDrawable2(Drawables.bgStyleSelected) else AndroidUtils.getDrawable2(Drawables.bgStyleNormal)
        binding.tvStyleName.setTextColor(
            if (isSelected) AndroidUtils.getColor2(ColorRes.selectedText) else AndroidUtils.getColor2(ColorRes.textPrimary)
        )
        binding.tvIsPro.setTextColor(
            if (isSelected) AndroidUtils.getColor2(ColorRes.selectedText) else AndroidUtils.getColor2(ColorRes.secondaryText)
        )
        binding.llBg.setBackgroundColor(
            if (isSelected) AndroidUtils.getColor2(ColorRes.selectedBackground) else AndroidUtils.getColor2(ColorRes.normalBackground)
        )
        // A null description is checked as an empty string.
        val isPro = TextHelper.isPro(item.description ?: "")
        binding.tvIsPro.setVisible(isPro)
        // Move the selection and refresh the old and the new item
        binding.root.setThrottledClick {
            // Both rows are rebound: the old one loses its highlight and the new one gains it.
            // Example: with the selection at 2, a click on row 5 sets selectedPosition to 5 and
            // rebinds rows 2 and 5.
            val oldSelected = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldSelected)
            notifyItemChanged(position)
            optionClickListener?.invoke(item)
        }
    }
}
