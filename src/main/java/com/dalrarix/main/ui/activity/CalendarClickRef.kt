package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

// 函数引用：转发到 SearchChatActivity.onCalendarClick
internal class CalendarClickRef(private val receiver: SearchChatActivity) {
    /**
     * Forwards text and message unchanged to the activity's onCalendarClick.
     */
    fun onCalendarClick2(text: String, message: SearchMessage) {
        receiver.onCalendarClick(text, message)
    }
}
