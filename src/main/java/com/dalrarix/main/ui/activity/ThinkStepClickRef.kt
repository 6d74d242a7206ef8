/*
 * Lets callers hold a bound handler object; handleTextAction passes the message, text item and
 * position straight to the activity and adds no logic.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.bean.TextItem

// 函数引用：转发到 SearchChatActivity.handleTextAction
internal class ThinkStepClickRef(private val receiver: SearchChatActivity) {
    fun handleTextAction(message: SearchMessage, textItem: TextItem, position: Int) {
        receiver.handleTextAction(message, textItem, position)
    }
}
