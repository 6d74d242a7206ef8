/*
 * Lists page-count options and highlights the one whose value equals curPage. The selection is
 * that single string, not a flag on each item. A tap stores the option's value, rebinds every row
 * so the highlight moves, then passes the option to onItemClick.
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
import com.dalrarix.main.databinding.ItemPptPageNumSelectBinding
import com.dalrarix.network.model.Option

/**
 * The constructor value preselects a row. If no option's value matches it, no row is highlighted.
 */
class PptPageNumAdapter(var curPage: String) : HeaderFooterAdapter<Option, ItemPptPageNumSelectBinding>() {

    var onItemClick: ((Option) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPptPageNumSelectBinding {
        return ItemPptPageNumSelectBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemPptPageNumSelectBinding>,
        item: Option?,
        position: Int
    ) {
        if (item == null) return
        holder.binding.apply {
            tvPage.text = item.label
            tvPro.setVisible(item.isPro())
            // This is plain string equality: a curPage of "10" highlights only the option whose
            // value is "10".
            if (curPage == item.value) {
                rootView.background = AndroidUtils.getDrawable2(DrawableIds.drawableUpperI)
            } else {
                rootView.background = AndroidUtils.getDrawable2(DrawableIds.drawableUpperG)
            }
            // The handler captures the item from this bind, and each rebind replaces it.
            holder.itemView.click {
                curPage = item.value
                // A full refresh is needed because the row that was highlighted before is not
                // tracked by position.
                notifyDataSetChanged()
                onItemClick?.invoke(item)
            }
        }
    }
}
