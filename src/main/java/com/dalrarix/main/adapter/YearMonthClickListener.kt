/*
 * Forwards a year-month card click to onCardAction with the tag "yearMonth" and the message found
 * at the position stored in the row root's tag.
 */
package com.dalrarix.main.adapter

import android.view.View
import com.dalrarix.main.databinding.ItemSearchChatBinding

/**
 * 年月点击监听器
 */
class YearMonthClickListener(
    private val binding: ItemSearchChatBinding,
    private val adapter: SearchChatAdapter,
) : (View) -> Unit {
    /**
     * 年月点击
     */
    fun onYearMonthClick(view: View) {
        val position = binding.root.tag as? Int
        if (position != null) {
            val item = adapter.getMessageAt(position)
            if (item != null) {
                // A missing callback makes the click do nothing, as does a missing tag or a
                // missing message.
                adapter.onCardAction?.invoke("yearMonth", item)
            }
        }
    }

    override fun invoke(view: View) {
        onYearMonthClick(view)
    }
}
