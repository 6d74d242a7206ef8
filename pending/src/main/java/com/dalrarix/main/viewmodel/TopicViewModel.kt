package com.dalrarix.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction

import app.session.SessionManager

import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.params.Permission

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class TopicViewModel : ViewModel() {

  /**
   * By default every permission check returns false.
   */
  val permissionCheck: (Permission) -> Boolean = { false }

  private fun readMemberUpdate(block: () -> Unit) {
    viewModelScope.launch {
      val resp = SessionManager.apiService.readKnowledgeMember()
      // block runs only after a successful response code. Failures are dropped without notice.
      if (!resp.isCodeSuc()) return@launch
      block()
    }
  }

  inner class ConversationRepository(private val topicId: String) {
    private val dao = Database.db.topicListDao()
    private val database = Database.db

    fun refresh() {
      viewModelScope.launch {
        val resp = SessionManager.apiService.getKnowledgeConversations(topicId)
        val remote = resp.data
        // A failed call or null data leaves the local rows as they are.
        if (!resp.isSuc() || remote == null) return@launch
        val local = dao.getByTopicId(topicId)
        val ids = remote.map { item -> item.id }
        val deleteList = local.filterNot { ids.contains(it.id) }
        // Delete and insert run in one transaction, so readers never see the topic's rows
        // half-replaced. An empty remote list deletes every local row for the topic.
        database.withTransaction {
          if (deleteList.isNotEmpty()) {
            dao.delete(deleteList)
          }
          if (remote.isNotEmpty()) {
            dao.insert(remote.map { it.asEntity(topicId) })
          }
        }
      }
    }
  }

  inner class MessageRepository(private val conversationId: String) {
    private val dao = Database.db.topicMessageDao()
    private val database = Database.db

    fun refresh() {
      viewModelScope.launch {
        val resp =
          SessionManager.apiService.getConversationMessages(conversationId)
        val remote = resp.data?.messages
        if (!resp.isSuc() || remote == null) return@launch
        val local = dao.getByConversationId(conversationId)
        val ids = remote.map { it.id }
        val deleteList = local.filterNot { l -> ids.contains(l.id) }

        // keep the locally measured html height of messages already stored
        val merged = remote.map { r ->
          val sameId = local.find { l -> l.id == r.id }
          if (sameId != null) {
            r.copy(finalHtmlHeight = sameId.finalHtmlHeight)
          } else {
            r
          }
        }

        merged.forEach {
          setTopicId(it.id)
          // Any status other than WIP counts as finished. Only ABORTED marks the message as
          // stopped.
          it.answerEnd = it.status != MessageStatus.WIP.status
          it.stoped = it.status == MessageStatus.ABORTED.status
          if (it.status == MessageStatus.WIP.status) {
            updateMessage("", it, messageId = it.id, type = 2)
          }
        }

        database.withTransaction {
          if (deleteList.isNotEmpty()) {
            dao.delete(deleteList)
          }
          if (merged.isNotEmpty()) {
            dao.insert(merged)
          }
        }
        merged.forEach { it.assembleSourceData() }
        messages.emit(merged)
      }
    }
  }

  /**
   * Empty topic ids are skipped. flatMapLatest drops the previous topic's flow when a new id
   * arrives, and each id gets its own ConversationRepository.
   */
  val topicDataFlow = topicIdFlow
    .filter { it.isNotEmpty() }
    .flatMapLatest { s ->
      setTopicLoader(ConversationRepository(s))
      searchQueryFlow
    }
}
