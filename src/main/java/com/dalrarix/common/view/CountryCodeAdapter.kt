/*
 * Binds country rows in a HeaderFooterAdapter. Each row shows the item's chineseName and its
 * region prefixed with "+". A click hands the row's item to onItemClick.
 */
package com.dalrarix.common.view

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.common.databinding.ItemCountryCodeBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.network.bean.CountryItem

class CountryCodeAdapter : HeaderFooterAdapter<CountryItem, ItemCountryCodeBinding>() {

    /**
     * This is read when a click happens, not when the row is bound, so a callback assigned later
     * still takes effect.
     */
    var onItemClick: ((CountryItem) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemCountryCodeBinding = ItemCountryCodeBinding.inflate(layoutInflater, parent, false)

    override fun bindItem(
        holder: BindingViewHolder<ItemCountryCodeBinding>,
        item: CountryItem?,
        position: Int,
    ) {
        // A null item leaves the row's previous binding in place.
        item ?: return
        holder.binding.apply {
            tvCountry.text = item.chineseName
            tvCode.text = if (item.region.isEmpty()) "" else "+${item.region}"
            tvCountry.typeface = if (item.region.isEmpty()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            root.setThrottledClick {
                onItemClick?.invoke(item)
            }
        }
    }
}
