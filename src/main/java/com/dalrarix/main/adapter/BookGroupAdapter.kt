/*
 * Renders bookshelf groups as a single-choice list. Each row colours its icon and title from the
 * item's isSelect flag and shows a check mark when that flag is set. Tapping a row clears the
 * previously selected item, marks the tapped one, redraws both rows and then hands the item to
 * onItemClick. The selection is stored in the items' own isSelect flags, not in the adapter.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.framework.utils.AndroidUtils
import app.res.ColorRes
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemBookGroupBinding
import com.dalrarix.network.model.BookshelfResp

class BookGroupAdapter : HeaderFooterAdapter<BookshelfResp.Content, ItemBookGroupBinding>() {

    /**
     * Runs after the selection has moved to the tapped item. If it is null, a tap still changes
     * the selection.
     */
    var onItemClick: ((BookshelfResp.Content) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBookGroupBinding {
        return ItemBookGroupBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemBookGroupBinding>,
        item: BookshelfResp.Content?,
        position: Int
    ) {
        // A null item gets no content and no click handler.
        if (item == null) return
        holder.binding.apply {
            // The icon tint and the title colour use the same pair of colour ids, so both always
            // follow the selected state together.
            ivGroup.tintWithColorRes(if (item.isSelect) ColorRes.colorLowerD else MiscIds.miscUpperS)
            tvName.text = item.title
            tvName.setTextColor(AndroidUtils.getColor2(if (item.isSelect) ColorRes.colorLowerD else MiscIds.miscUpperS))
            ivCheck.setVisible(item.isSelect)

            root.click {
                //一次只能选中一个
                data.indexOfFirst { it.isSelect }.let { selectIndex ->
                    if (selectIndex != -1) {
                        // Only the first flagged item is cleared. The old flag is cleared before
                        // the new one is set, so tapping the row that is already selected clears
                        // it, sets it again and still fires onItemClick.
                        data[selectIndex].isSelect = false
                        notifyItemChanged(selectIndex)
                    }
                }
                // The position is read when the tap happens, not at bind time, and is used
                // directly as an index into data. getOrNull ignores a tap whose position is -1 or
                // past the end of the list.
                data.getOrNull(holder.absoluteAdapterPosition)?.let {
                    it.isSelect = true
                    notifyItemChanged(holder.absoluteAdapterPosition)
                    onItemClick?.invoke(it)
                }
            }
        }
    }
}
