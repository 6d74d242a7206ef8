/*
 * Binds each AnalysisItem into a row showing the analysis text as the title, the nested item's
 * title as a link, an optional bracketed date and a divider line. Only a tap on the link reports
 * the row's item through onItemClick. A null item leaves the row as it was last bound.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ItemExtensionBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.SearchParams.AnalysisItem

class AnalysisAdapter : HeaderFooterAdapter<AnalysisItem, ItemExtensionBinding>() {
    /**
     * 默认空实现
     */
    var onItemClick: (AnalysisItem) -> Unit = { }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemExtensionBinding =
        ItemExtensionBinding.inflate(layoutInflater, parent, false)

    override fun bindItem(
        holder: BindingViewHolder<ItemExtensionBinding>,
        item: AnalysisItem?,
        position: Int
    ) {
        val content = item ?: return

        with(holder.binding) {
            tvTitle.text = content.analysis //标题
            tvLink.text = content.item?.title.toString()
            // A null or empty date hides tvDate, so a recycled row never keeps the date from an
            // earlier item.
            if ((content.item.date?.length ?: 0) > 0) {
                tvDate.show() // 设置 View 为可见状态
                tvDate.text = "[${DateUtils.normalizeDate(content.item.date ?: "")}]"
            } else {
                tvDate.hide() // 设置 View 为隐藏状态
            }
            tvLink.setThrottledClick {
                onItemClick(content)
            }

            // The divider is hidden only on the last position. For example, with itemCount 5,
            // position 4 hides it and positions 0 to 3 show it.
            if (position == itemCount - 1) {
                line.hide()
            } else {
                line.show()
            }
        }
    }
}
