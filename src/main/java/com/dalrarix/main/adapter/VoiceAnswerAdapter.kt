/*
 * Lists voice-answer records, each row showing a question, a description and a relative creation
 * time. A tap on the row and a tap on the delete control call two separate caller-set listeners,
 * and each gets the bound item.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemVoiceAnswerQaBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.SearchParams

class VoiceAnswerAdapter :
    HeaderFooterAdapter<SearchParams.AnswerContentItem, ItemVoiceAnswerQaBinding>() {

    private var onItemClick: ((SearchParams.AnswerContentItem) -> Unit)? = null
    /**
     * Null until setOnDeleteClick is called, so the delete control does nothing before then.
     */
    private var onDeleteClick: ((SearchParams.AnswerContentItem) -> Unit)? = null

    fun setOnItemClick(listener: (SearchParams.AnswerContentItem) -> Unit) {
        onItemClick = listener
    }

    fun setOnDeleteClick(listener: (SearchParams.AnswerContentItem) -> Unit) {
        onDeleteClick = listener
    }

    fun getOnItemClick(): ((SearchParams.AnswerContentItem) -> Unit)? {
        return onItemClick
    }

    fun getOnDeleteClick(): ((SearchParams.AnswerContentItem) -> Unit)? {
        return onDeleteClick
    }

    override fun createBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemVoiceAnswerQaBinding {
        return ItemVoiceAnswerQaBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemVoiceAnswerQaBinding>,
        item: SearchParams.AnswerContentItem?,
        position: Int
    ) {
        // Null items are skipped without changing the row.
        item ?: return

        with(holder.binding) {
            // 删除按钮点击事件
            tvDelete.setThrottledClick {
                // The delete listener gets the item captured at bind time, and a rebind replaces
                // it.
                onDeleteClick?.invoke(item)
            }
            tvTitle.text = item.question
            tvContent.text = item.description
            // The time is formatted from createTime, not from an update time.
            tvTime.text = DateUtils.formatRelativeOrDate(item.createTime)
            // This listener is on the row root, separate from the delete control's listener.
            root.setThrottledClick { onItemClick?.invoke(item) }
        }
    }
}
