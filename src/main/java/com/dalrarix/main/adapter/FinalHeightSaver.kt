/*
 * Persists a message's final content height and then lets the content view size itself again; save
 * must run in a coroutine, and the database write finishes before the 100 ms delay starts.
 */
package com.dalrarix.main.adapter

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.database.AppDatabase
import kotlinx.coroutines.delay

/**
 * 保存消息的最终高度，随后把内容视图恢复为自适应高度
 */
internal class FinalHeightSaver(val item: SearchMessage, val newHeight: Int, val fci: SearchChatAdapter.FullContentInterface) {
    suspend fun save() {
        item.finalHtmlHeight = newHeight
        AppDatabase.getInstance().searchMessageDao().updateMessage(item)

        delay(100)
        val v = fci.getContentView()
        if (v.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // updateLayoutParams hands the changed params back through setLayoutParams, which
            // requests a new layout.
            v.updateLayoutParams {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
