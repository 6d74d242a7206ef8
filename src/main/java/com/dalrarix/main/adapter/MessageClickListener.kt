/*
 * Reports a message click to the adapter's onTopicTagClick callback with the message and its
 * position, read from the row root's tag; a missing tag or message makes the click a no-op.
 */
package com.dalrarix.main.adapter

import com.dalrarix.main.databinding.ItemSearchChatBinding

/**
 * 消息点击监听器
 */
class MessageClickListener(
    private val binding: ItemSearchChatBinding,
    private val adapter: SearchChatAdapter,
) : () -> Unit {
    /**
     * 消息点击
     */
    fun onMessageClick() {
        val position = binding.root.tag as? Int
        if (position != null) {
            val item = adapter.getMessageAt(position)
            if (item != null) {
                adapter.onTopicTagClick?.invoke(item, position)
            }
        }
    }

    override fun invoke() {
        onMessageClick()
    }
}
