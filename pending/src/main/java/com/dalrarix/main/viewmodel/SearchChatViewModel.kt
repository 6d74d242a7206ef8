package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.session.SessionManager
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.params.CalendarData
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
class SearchChatViewModel : BaseChatViewModel() {
    inner class HistoryLoader {
        private fun refresh() {
            viewModelScope.launchSafely {
                val resp = SessionManager.apiService.getBranchedMessages(currentChat.conversationId)
                if (resp.isSuc()) {
                    val first = if (shouldUseActivePath()) {
                        resp.data?.activePathMessages?.getOrNull(0)
                    } else null
                    // Falls back to the engine/filter/title match only when the active path is
                    // unused or empty. A present first message with a different id or text yields
                    // no match rather than falling back.
                    val item = resp.data?.messageTree?.lastOrNull {
                        first?.let { f -> it.id == f.id && it.content?.text == f.content?.text }
                            ?: (it.engineType.orEmpty() == currentChat.engineType
                                    && it.filter == currentChat.filter
                                    && it.content?.text == selectGson(true).toJson(currentChat.genTitle()))
                    }
                    val cache = mutableListOf<SearchMessage>()
                    collectHeadPath(item, cache)
                    // An empty path clears the list and re-emits the current title instead of
                    // showing stale messages.
                    if (cache.isNotEmpty()) {
                        // Launched separately and not awaited, so a failed branch switch cannot
                        // abort the local sync below.
                        viewModelScope.launchSafely {
                            item?.let { SessionManager.apiService.switchMessageBranch(item.conversationId.orEmpty(), item.id) }
                        }
                        val localMessages = messageDao.queryMessages(
                            currentChat.conversationId,
                            currentChat.engineType,
                            currentChat.filter
                        )
                        // Local rows missing from the fetched path are deleted so the table
                        // mirrors the server branch.
                        val removeMessage = localMessages.filter { !cache.map { it.id }.contains(it.id) }
                        // Keeps the locally stored finalHtmlHeight on the fetched copy.
                        val messages = cache.map { message ->
                            localMessages.find { it.id == message.id }?.let {
                                message.copy(finalHtmlHeight = it.finalHtmlHeight)
                            } ?: message
                        }
                        // Runs in path order, so parentMessageId ends as the last message's id and
                        // each chat setting takes the last non-null value.
                        messages.forEach {
                            parentMessageId = it.id
                            it.engineType?.let { engineType -> currentChat.engineType = engineType }
                            it.outputStyle?.let { outputStyle -> currentChat.languageStyle = outputStyle }
                            it.mode?.let { mode -> currentChat.mode = mode }
                            it.model?.let { model -> currentChat.thinkMode = model }
                            it.filter?.let { filter -> currentChat.filter = filter }
                            if (it.status == MessageStatus.WIP.status) {
                                updateMessage("", it, messageId = it.id, type = 2)
                            }
                        }
                        // Delete and upsert share one transaction so readers never see a
                        // half-replaced path.
                        dalrarixDatabase.withTransaction {
                            if (removeMessage.isNotEmpty()) {
                                messageDao.deleteMessages(removeMessage)
                            }
                            if (messages.isNotEmpty()) {
                                messageDao.upsertMessages(messages)
                            }
                        }
                        // restore title and images from the last message
                        kotlin.runCatching {
                            val text = messages.lastOrNull()?.content?.text.orEmpty()
                            val images = mutableListOf<String>()
                            selectGson(true).fromJson(text, Array<TextItem>::class.java)?.forEach { item ->
                                if (item.type == "image_url") {
                                    if (item.image_url?.url?.isNotEmpty() == true) {
                                        images += item.image_url?.url.orEmpty()
                                    }
                                } else if (item.type == "text" && item.text.isNotEmpty()) {
                                    // With several text items, the last non-empty one becomes the
                                    // title.
                                    currentChat.title = item.text
                                    generateErrors.title = item.text
                                }
                            }
                            currentChat.imageUrl = images
                            generateErrors.imageUrl = images
                        }
                        val indexedMessages = messages.indexMessages(false)
                        // Emits the selected message's index before the full list is emitted.
                        indexedMessages.forEachIndexed { index, searchMessage ->
                            if (searchMessage.id == PptUtils.selectedArea) {
                                messageWithIndexFlow.emit(Pair(searchMessage, index))
                            }
                        }
                        messagesFlow.emit(indexedMessages)
                    } else {
                        messagesFlow.emit(
                            emptyList()
                        )
                        messageChannel.emit(
                            currentChat.title
                        )
                    }
                }
            }
        }
    }

    /**
     * 去掉匹配内容中的 PDF、PPT、small-font、color 标记
     */
    object StripFormattingMarkers : (MatchResult) -> CharSequence {
        /**
         * Drops each marker with its leading whitespace, e.g. "slides PPT" becomes "slides".
         */
        override fun invoke(matchResult: MatchResult) = matchResult.value.replace(Regex("""\s*(PDF|PPT|small-font|color)"""), "")
    }


    /**
     * Only "text", "image" and "video" pass; "image_url" and any other type are rejected.
     */
    object ContentTypeFilter : (TextItem) -> Boolean {
        override fun invoke(t: TextItem): Boolean {
            if (t.type == "text" ||
                t.type == "image" ||
                t.type == "video"
            ) return true
            return false
        }
    }

    inner class CalendarFestivalQuery {
        inner class DayAsyncFetcher(private val calendar: CalendarData) {
            suspend fun fetch(): BaseResponse<List<SearchParams.DayInfo>> {
                return SessionManager.apiService.getCalendar(
                    calendar.curYear, calendar.curMonth
                )
            }
        }
    }
}
