/*
 * Saves a message's new content height to the database, then calls fillExplain with an empty array
 * in the web view page; postMessage must run in a coroutine.
 */
package com.dalrarix.main.adapter

import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.database.AppDatabase

internal class ExplainFiller(val item: SearchMessage, val newHeight: Int, val handler: SearchChatAdapter.MarkdownHandler) {
    suspend fun postMessage() {
        item.finalHtmlHeight = newHeight
        AppDatabase.getInstance().searchMessageDao().updateMessage(item)
        handler.getWebView().evaluateJavascript("fillExplain([])", null)
    }
}
