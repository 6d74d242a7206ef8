/*
 * Binds page titles into numbered rows and keeps one row highlighted. bindItem picks each row's
 * background by comparing its position with selectedPosition. A row click stores the new position,
 * rebinds every row, then passes the position to positionClickListener.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemPptPageTitleBinding

class PptPageTitleAdapter(
    initialPosition : Int
): HeaderFooterAdapter<String, ItemPptPageTitleBinding>() {

    var positionClickListener: ((Int) -> Unit)? = null
    /**
     * Starts at the constructor's initialPosition, and each row compares its adapter position
     * against it, so a value outside the list highlights no row.
     */
    var selectedPosition = initialPosition

    override fun createBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemPptPageTitleBinding {
        return ItemPptPageTitleBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemPptPageTitleBinding>, bean: String?, position: Int) {
        if(bean == null){
            return
        }
        holder.binding.apply {
            // Page numbers are one-based, so position 0 shows "1".
            tvPage.text = "${position + 1}"
            tvTitle.text = bean
            if(selectedPosition == position){
                rootView.background = AndroidUtils.getDrawable2(DrawableIds.pageSelectedBackground)
            }else{
                rootView.background = AndroidUtils.getDrawable2(DrawableIds.pageBackground)
            }
        }
        holder.itemView.click {
            selectedPosition = position
            // Rebinding all rows is what clears the old row's highlight. The listener runs
            // afterwards, so it already sees the new selectedPosition.
            notifyDataSetChanged()
            positionClickListener?.invoke(position)
        }
    }
}
