/*
 * Lists plain strings, one per row, and reports the tapped string through onJobClick.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemJobListBinding

class JobListAdapter : HeaderFooterAdapter<String, ItemJobListBinding>() {

    /**
     * Assigned by the owner. While it is null, taps do nothing.
     */
    var onJobClick: ((String) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemJobListBinding {
        return ItemJobListBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemJobListBinding>,
        item: String?,
        position: Int
    ) {
        if (item == null) return
        val b = holder.binding
        // The handler is set again on every bind, so a recycled row reports its current string.
        // setThrottledClick damps repeated taps.
        b.root.setThrottledClick {
            onJobClick?.invoke(item)
        }
        b.tvJob.text = item
    }
}
