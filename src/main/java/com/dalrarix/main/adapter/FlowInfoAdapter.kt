/*
 * Renders a flat list of SearchParams.SubItem rows whose own type field picks the row layout: type
 * 1 becomes a title, type 2 a divider, and any other value a clickable subtitle. getItemViewType
 * passes that type to createBinding, and bindItem then branches on the binding class it receives,
 * so the type-to-layout mapping has to match in both places.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import com.dalrarix.common.databinding.ItemCommonDividerBinding
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ItemFlowInfoSubtitleBinding
import com.dalrarix.main.databinding.ItemFlowInfoTitleBinding
import com.dalrarix.network.params.SearchParams

class FlowInfoAdapter : HeaderFooterAdapter<SearchParams.SubItem, ViewBinding>() {

    /**
     * Set by the owner. Only subtitle rows call it, and taps do nothing while it is null.
     */
    var onSubItemClick: ((SearchParams.SubItem) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewBinding {
        return when (viewType) {
            1 -> ItemFlowInfoTitleBinding.inflate(layoutInflater, parent, false)
            // Divider rows get their margins here, at inflation, because bindItem leaves divider
            // bindings untouched.
            2 -> ItemCommonDividerBinding.inflate(layoutInflater, parent, false).apply {
                vDivider.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(14.dp(), 10.dp(), 14.dp(), 10.dp())
                }
            }

            else -> ItemFlowInfoSubtitleBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun getItemViewType(position: Int) = data[position].type

    override fun bindItem(
        holder: BindingViewHolder<ViewBinding>,
        item: SearchParams.SubItem?,
        position: Int,
    ) {
        item ?: return
        val binding = holder.binding
        if (binding is ItemFlowInfoTitleBinding) {
            binding.tvTitle.text = item.name
        } else if (binding is ItemFlowInfoSubtitleBinding) {
            binding.tvSubtitle.text = item.name
            // The listener is set again on every bind, so it captures the current item rather than
            // one from an earlier use of the recycled row.
            binding.root.setThrottledClick {
                onSubItemClick?.invoke(item)
            }
        }
    }
}
