/*
 * Sends a "today" card action for the message at the row's position. A missing or non-Int tag, or
 * no message at that position, makes the tap do nothing.
 */
package com.dalrarix.main.adapter

import android.view.View
import com.dalrarix.main.databinding.ItemSearchChatBinding

class TodayClickListener(
    private val binding: ItemSearchChatBinding,
    private val adapter: SearchChatAdapter
) : (View) -> Unit {
    override fun invoke(v: View) {
        val position = binding.root.tag as? Int ?: return
        val message = adapter.getMessageAt(position) ?: return
        adapter.onCardAction?.invoke("today", message)
    }
}
