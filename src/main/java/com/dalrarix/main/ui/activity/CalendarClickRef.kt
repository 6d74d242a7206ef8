package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage

// 函数引用：转发到 SearchChatActivity.handleCalendarClick
internal class CalendarClickRef(private val receiver: SearchChatActivity) {
    /**
     * Forwards text and message unchanged to the activity's handleCalendarClick.
     */
    fun onCalendarClick(text: String, message: SearchMessage) {
        receiver.handleCalendarClick(text, message)
    }
}
