/*
 * Forwards a holiday card click to the adapter's onCardAction callback with the tag "holiday" and
 * the clicked message.
 */
package com.dalrarix.main.adapter

import android.view.View
import com.dalrarix.main.databinding.ItemSearchChatBinding

/**
 * 节假日点击监听器
 */
class HolidayClickListener(
    private val binding: ItemSearchChatBinding,
    private val adapter: SearchChatAdapter,
) : (View) -> Unit {
    /**
     * 节假日点击
     */
    fun onHolidayClick(view: View) {
        // The row's position comes from the root view's tag; a missing or non-Int tag, or no
        // message at that position, makes the click do nothing.
        val position = binding.root.tag as? Int
        if (position != null) {
            val item = adapter.getMessageAt(position)
            if (item != null) {
                adapter.onCardAction?.invoke("holiday", item)
            }
        }
    }

    override fun invoke(view: View) {
        onHolidayClick(view)
    }
}
