/*
 * Shows options as cards in one of three styles, 0, 1 or 2, with a footer position added for style
 * 1. The style sets the row widths and the colors and drawables, which are built once per adapter
 * and shared by every row. A click on a card calls selectByValue, which moves the isSelect flag
 * and refreshes the affected rows, and then onOptionSelected. Icon loads use one Glide target per
 * ImageView, and a rebind cancels the earlier request on that view before starting a new one.
 */
package com.dalrarix.main.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setDoubleClick
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemPptStyleFooterBinding
import com.dalrarix.main.databinding.ItemPptStyleV2Binding
import com.dalrarix.network.model.OptionUiState
import app.image.RoundedCornersTransformation
import app.res.ColorRes
import shape.ShapeUtils
import toast.ToastUtils

/**
 * 选项适配器
 *
 * style 为 1 时在列表末尾追加一个 tvAll 尾项；span 为分页时每页的选项数
 */
class OptionAdapter(
    private val style: Int,
    val span: Int = 3
) : HeaderFooterAdapter<OptionUiState, ViewBinding>() {

    /**
     * For example, style 1 with 5 options gives 6 positions, and position 5 is the footer.
     */
    override fun getDataCount(): Int = super.getDataCount() + if (style == 1) 1 else 0

    /**
     * Only style 1 can reach an index equal to data.size, and that position becomes view type 1,
     * the footer.
     */
    override fun getDataItemViewType(position: Int): Int = if (position < data.size) 0 else 1

    /**
     * Style 2 reads colors from resources, and the other styles use fixed literal colors. All six
     * values are computed once in the constructor.
     */
    private val unselectedTextColor = if (style == 2) AndroidUtils.getColor2(MiscIds.optionText) else Color.parseColor("#959595")
    private val selectedTextColor = if (style == 2) AndroidUtils.getColor2(ColorRes.selectedText) else Color.WHITE
    /**
     * Each of these drawables is a single instance that is assigned to every row in the same
     * state.
     */
    private val unselectedBackground = if (style == 2) ShapeUtils.cornerShape(AndroidUtils.getColor2(MiscIds.optionNameBackground), bottomLeft = 5.dp(), bottomRight = 5.dp()) else ShapeUtils.cornerShape(Color.parseColor("#25262B"), bottomLeft = 5.dp(), bottomRight = 5.dp())
    private val selectedBackground = if (style == 2) ShapeUtils.cornerShape(AndroidUtils.getColor2(ColorRes.selectedAccent), bottomLeft = 5.dp(), bottomRight = 5.dp()) else ShapeUtils.cornerShape(Color.parseColor("#667085"), bottomLeft = 5.dp(), bottomRight = 5.dp())
    private val unselectedBorder = if (style == 2) ShapeUtils.createShape(Color.TRANSPARENT, 5.dp(), AndroidUtils.getColor2(MiscIds.optionBorder), 1.dp()) else ShapeUtils.createShape(Color.TRANSPARENT, 5.dp(), Color.parseColor("#212935"), 1.dp())
    private val selectedBorder = if (style == 2) ShapeUtils.createShape(Color.TRANSPARENT, 5.dp(), AndroidUtils.getColor2(ColorRes.selectedAccent), 1.dp()) else ShapeUtils.createShape(Color.TRANSPARENT, 5.dp(), Color.WHITE, 1.dp())

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        if (viewType == 1) {
            val binding = ItemPptStyleFooterBinding.inflate(layoutInflater, parent, false)
            binding.root.layoutParams = binding.root.layoutParams.apply {
                // The footer takes the full height of the row.
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // The footer label gets a fixed 32 by 100 dp size and its own background, whatever the
            // style is.
            binding.tvAll.layoutParams = binding.tvAll.layoutParams.apply {
                width = 32.dp()
                height = 100.dp()
            }
            binding.tvAll.background = ShapeUtils.createShape(Color.parseColor("#25262B"), 4.5.dp())
            binding.tvAll.setTextColor(Color.parseColor("#959595"))
            return binding
        } else {
            val binding = ItemPptStyleV2Binding.inflate(layoutInflater, parent, false)

            // Style 1 rows are 120 dp wide. Style 2 rows are 102 dp wide and clContent loses its
            // side margins. Style 0 keeps the layout's own width.
            if (style == 1) {
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    width = 120.dp()
                }
            } else if (style == 2) {
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    width = 102.dp()
                }
                // This cast throws if clContent's layout params are not MarginLayoutParams. The
                // top and bottom margins are kept.
                binding.clContent.layoutParams = (binding.clContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, this.topMargin, 0, this.bottomMargin)
                }
            }

            return binding
        }
    }

    /**
     * Called when the footer's tvAll is clicked. If it is null, the click does nothing.
     */
    var onAllClick: (() -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder<ViewBinding>, data: OptionUiState?, dataPosition: Int) {

        val binding = holder.binding
        // The binding's class decides the branch, and the footer ignores the data argument.
        if (binding is ItemPptStyleFooterBinding) {
            binding.tvAll.setDoubleClick {
                onAllClick?.invoke()
            }
        } else if (binding is ItemPptStyleV2Binding) {
            val data = data ?: return
            // The cast matches the is-check above, because the holder's binding is exactly this
            // type.
            bindV2Item(holder as BindingViewHolder<ItemPptStyleV2Binding>, data, dataPosition)
        }
    }

    var onOptionSelected: ((OptionUiState) -> Unit)? = null

    /**
     * The map holds the latest target for each recycled icon view, so the next bind can cancel it.
     */
    private val iconTargets = HashMap<android.widget.ImageView, CustomTarget<Drawable>>()

    private fun bindV2Item(holder: BindingViewHolder<ItemPptStyleV2Binding>, item: OptionUiState, position: Int): ItemPptStyleV2Binding {
        val binding = holder.binding
        when (style) {
            0 -> {
                // In style 0, a row with a hint shows it. A row without a hint stays invisible but
                // keeps its space if any option on the same page has a hint, so cards on one page
                // line up. If no option on the page has a hint, the hint area is hidden.
                val range = getPageRange(position)
                if (item.hint.isNotEmpty()) {
                    binding.clHint.show()
                } else {
                    // Show/hide hint based on whether ANY hint exists in the range
                    val hasAnyHint = data.subList(range.first, range.second).any { it.hint.isNotEmpty() }
                    if (hasAnyHint) {
                        binding.clHint.setInvisible()
                    } else {
                        binding.clHint.hide()
                    }
                }
            }
            1 -> {
                binding.clHint.setVisibleOrInvisible(item.hint.isNotEmpty())
            }
            2 -> {
                binding.clHint.hide()
            }
        }
        binding.tvHint.text = item.hint
        // Hint text uses the unselected color even when the option is selected.
        binding.tvHint.setTextColor(unselectedTextColor)
        // An empty detailHint clears clHint's click listener, so no toast is shown for that
        // option.
        if (item.detailHint.isEmpty()) {
            binding.clHint.setOnClickListener(null)
        } else {
            binding.clHint.setDoubleClick {
                ToastUtils.show(item.detailHint)
            }
        }
        // Clearing the previous target stops a slower load for an earlier item from replacing this
        // row's icon.
        iconTargets[binding.ivStyle]?.let { Glide.with(binding.ivStyle).clear(it) }
        val iconTarget = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.ivStyle.setImageDrawable(resource)
            }

            // Glide calls this when the request is cleared, and the view then shows the
            // placeholder.
            override fun onLoadCleared(placeholder: Drawable?) {
                binding.ivStyle.setImageDrawable(placeholder)
            }
        }
        iconTargets[binding.ivStyle] = iconTarget
        // Two labels load bundled drawables, and every other label loads getIconUrl(). All loads
        // are sized to 102 by 78 dp, center-cropped, then given 6 dp rounded corners.
        when (item.option.label) {
            "网页幻灯片" -> Glide.with(binding.ivStyle).load(DrawableIds.webSlideStyle)
            "自定义" -> Glide.with(binding.ivStyle).load(DrawableIds.customStyle)
            else -> Glide.with(binding.ivStyle).load(item.option.getIconUrl())
        }.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .override(102.dp(), 78.dp())
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(6.dp().toFloat(), 6.dp().toFloat()))
            .into(iconTarget)
        binding.tvName.text = item.option.label
        binding.tvName.setTextColor(if (item.isSelect) selectedTextColor else unselectedTextColor)
        binding.tvName.background = if (item.isSelect) selectedBackground else unselectedBackground
        binding.vBorder.background = if (item.isSelect) selectedBorder else unselectedBorder
        binding.vdlDivider.setVisible(item.showDivider)
        // A "自定义" option with an empty value does not change the selection, but onOptionSelected
        // is still called for it.
        binding.root.setDoubleClick {
            if (item.option.label != "自定义" || item.option.value.isNotEmpty()) {
                selectByValue(item.option.value)
            }
            onOptionSelected?.invoke(item)
        }
        return binding
    }

    /**
     * span must be greater than zero, or the division throws. For example, with span 3, position 4
     * and 5 items, pageStart is 3 and pageEnd is min(6, 5) = 5, giving the range 3 to 5.
     */
    private fun getPageRange(position: Int): Pair<Int, Int> {
        val itemsPerPage = span
        val pageStart = (position / itemsPerPage) * itemsPerPage
        val pageEnd = (pageStart + itemsPerPage).coerceAtMost(data.size)
        return pageStart to pageEnd
    }

    /**
     * The first selected item is cleared and then the first item with a matching value is
     * selected, and each changed index is notified. An unknown value leaves nothing selected.
     * Selecting the current item clears it and sets it again.
     */
    fun selectByValue(value: String) {
        val formerSelectedIndex = data.indexOfFirst { it.isSelect }
        if (formerSelectedIndex != -1) {
            data[formerSelectedIndex].isSelect = false
            notifyItemChanged(formerSelectedIndex)
        }
        val currentSelectedIndex = data.indexOfFirst { it.option.value == value }
        if (currentSelectedIndex != -1) {
            data[currentSelectedIndex].isSelect = true
            notifyItemChanged(currentSelectedIndex)
        }
    }
}
