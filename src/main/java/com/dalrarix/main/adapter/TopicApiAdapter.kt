/*
 * Shows a row of selectable topic tabs built from TopicApi items, styling each one by its select
 * flag through text appearance, text color and an indicator view. A click moves the select flag to
 * the clicked item, rebinds every row and then reports the item through onItemSelected.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ColorRes
import app.res.StyleRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ItemTopicApiBinding
import com.dalrarix.network.model.TopicApi

/**
 * 主题Api Adapte
 *
 */
class TopicApiAdapter : HeaderFooterAdapter<TopicApi, ItemTopicApiBinding>() {

    /**
     * Called after the selection flags are updated and the rows notified, so a listener already
     * sees the new state.
     */
    var onItemSelected: ((TopicApi) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTopicApiBinding {
        return ItemTopicApiBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicApiBinding>,
        item: TopicApi?,
        position: Int
    ) {
        if (item == null) return

        holder.binding.apply {
            tvLanguage.text = item.language
            tvLanguage.setTextAppearance(
                if (item.select)
                    StyleRes.tabSelected
                else StyleRes.tabUnselected
            )

            tvLanguage.setTextColor(
                if (item.select) {
                    AndroidUtils.getColor2(ColorRes.textSelected)
                } else AndroidUtils.getColor2(ColorRes.textUnselected)
            )

            vIndicator.setVisibleOrInvisible(item.select)

            // Clicking the tab that is already selected clears and then resets the same item, so
            // it stays selected but still rebinds the rows and invokes onItemSelected. Only the
            // first selected item found is cleared, so a single selection holds only if the list
            // starts with at most one.
            root.setThrottledClick {
                val selectedTopicApi = data.find { it.select }
                selectedTopicApi?.select=false
                item.select = true
                notifyItemRangeChanged(0,data.size)
                onItemSelected?.invoke(item)
            }
        }
    }
}
