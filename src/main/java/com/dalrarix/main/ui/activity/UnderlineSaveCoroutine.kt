/*
 * Saves an underline on one chat message, or removes it when isDelete is set. It decodes the raw
 * result string and sends it to the underline API with the selection range, the selected text and
 * the message's current content. A non-empty markdown reply is stored on the message, written to
 * the database cache, and its adapter row is refreshed. Any other reply dismisses loading and
 * shows the server's error message as a toast.
 */
package com.dalrarix.main.ui.activity

import android.util.Log
import app.session.SessionManager
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.UnderlineReq
import log.LogUtil
import toast.ToastUtils

class UnderlineSaveCoroutine(
    private val result: String,
    private val item: TopicMessage,
    private val start: Int,
    private val end: Int,
    private val selectText: String,
    private val isDelete: Boolean,
    private val activity: TopicChatActivity
) {
    suspend fun run() {

        var json = result
        LogUtil.error("WebViewText result:$json")
        // The result is itself a JSON string literal. Decoding it as String strips the quotes and
        // escapes, so "\" text \"" becomes "text" after the trim.
        json = selectGson(true).fromJson(json, String::class.java).trim().toString()
        LogUtil.error("WebViewText result:$json")

        val api = SessionManager.apiService
        val conversationId = item.conversationId ?: ""
        val messageId = item.id
        // Null or empty markdownContent falls back to answer. For null, the safe call yields null,
        // and null != false is true.
        val content = if (item.markdownContent?.isEmpty() != false) {
            item.answer
        } else {
            item.markdownContent ?: ""
        }
        val req = UnderlineReq(start, end, selectText, json, content, isDelete)
        val res = api.underlineMessage(conversationId, messageId, req)
        val data = res.data
        if (res.isSuc() && !data.isNullOrEmpty()) {
            // 获取数据原始位置
            val adapter = activity.adapter
            var activePosition = -1
            val list = adapter.getData()
            // Searches backwards, and nextIndex() after previous() gives the matched item's index.
            // If no id matches, -1 is still passed to updateItemView.
            val listIterator = list.listIterator(list.size)
            // 逆序查找
            while(listIterator.hasPrevious()) {
                val messageItem = listIterator.previous()
                if (messageItem.id == item.id) {
                    activePosition = listIterator.nextIndex()
                    break
                }
            }
            // 处理成功，更新数据
            data?.let { markdown ->
                // 检查是否包含零宽度非连接符 (ZWNJ)
                if (markdown.contains("\u200C")) {
                    Log.d("WebViewText", "包含零宽非连接符 (ZWNJ)")
                    // 用于提取被 ZWNJ 包裹的文本
                    val regex = Regex("\u200C(.*?)\u200C")
                    val matches = regex.findAll(markdown)
                    var index = 1
                    for (match in matches) {
                        Log.d("WebViewText", "第${index}段ZWNJ包裹内容: ${match.groupValues[1]}" )
                        ++index
                    }
                } else {
                    Log.d("WebViewText", "不包含 ZWNJ")
                }
                // 设置新数据
                item.markdownContent = markdown
                // 更新数据库缓存
                AppDatabase.getInstance().topicMessageDao().update(item)
                // 刷新UI
                adapter.updateItemView(activePosition)
                activity.dismissLoading()
            }
        } else {
            activity.dismissLoading()
            ToastUtils.show(res.errMsg)
        }
    }
}
