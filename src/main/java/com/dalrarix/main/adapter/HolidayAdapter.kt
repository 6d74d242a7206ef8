/*
 * Binds holiday entries into a list in which each row shows the entry's text and reports a tap
 * through onHolidayClick with that HolidayInfo.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemHolidayListBinding
import com.dalrarix.network.params.SearchParams.HolidayInfo

/**
 * 节假日列表
 */
class HolidayAdapter : HeaderFooterAdapter<HolidayInfo, ItemHolidayListBinding>() {

    /**
     * While this is null, taps on a row do nothing.
     */
    var onHolidayClick: ((holiday: HolidayInfo) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemHolidayListBinding {
        return ItemHolidayListBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemHolidayListBinding>,
        info: HolidayInfo?,
        position: Int,
    ) {
        // A null entry leaves the row as it was, with no text set and no tap wired.
        info ?: return
        val binding = holder.binding
        binding.tvDate.text = info.text
        binding.root.setThrottledClick {
            onHolidayClick?.invoke(info)
        }
    }
}
