/*
 * Shows each Conversation as a row with its title, and passes the conversation to onItemClick when
 * the row is tapped.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.ItemTopicChatHistoryBinding
import com.dalrarix.network.params.Conversation

class TopicChatHistoryAdapter :
    HeaderFooterAdapter<Conversation, ItemTopicChatHistoryBinding>() {

    var onItemClick: ((Conversation) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemTopicChatHistoryBinding =
        ItemTopicChatHistoryBinding.inflate(layoutInflater, parent, false)

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicChatHistoryBinding>,
        item: Conversation?,
        position: Int,
    ) {
        // A null item returns early, so the row keeps what it showed before.
        val msg = item ?: return

        with(holder.binding) {
            tvTitle.text = msg.title

            // The listener is set again on each bind to capture this row's msg, and a null
            // onItemClick makes the tap a no-op.
            root.setThrottledClick { onItemClick?.invoke(msg) }
        }
    }
}
