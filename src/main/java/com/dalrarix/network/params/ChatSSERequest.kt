/*
 * Builds the parameter map for a chat streaming request. Each method writes into one private map
 * and returns the same instance so calls can chain, and getParams hands out a copy. A later call
 * overwrites keys set earlier, including keys passed through params.
 */
package com.dalrarix.network.params

import java.util.UUID

class ChatSSERequest() {
    private val _params = mutableMapOf<String, Any?>()

    fun getParams(): Map<String, Any?> {
        return _params.toMap()
    }

    fun message(
        content: String,
        role: String = "user",
        model: String
    ): ChatSSERequest {
        // Empty content still sends the messages key, with an empty list.
        if (content.isEmpty()) {
            _params["messages"] = emptyList<Map<String, String?>>()
        } else {
            // The id is the first 20 hex characters of a random UUID with its dashes removed.
            val message = mapOf(
                "id" to UUID.randomUUID().toString().replace("-", "").substring(0, 20),
                "role" to role,
                "content" to content,
                "model" to model,
            )
            val messages = mutableListOf<Map<String, String?>>(message)
            _params["messages"] = messages
        }
        return this
    }

    fun params(params: Map<String, Any?>): ChatSSERequest {
        _params.putAll(params)
        return this
    }

    fun requiredParams(
        topicId: String,
        mode: Int,
        conversationId: String? = null,
        parentMessageId: String? = null,
        messageIdToRegenerate: String? = null,
        messageIdToResume: String? = null
    ): ChatSSERequest {
        _params["topicId"] = topicId
        _params["conversationId"] = conversationId
        // mode chooses the one message-id key to write: 0 parent, 1 regenerate, 2 resume; any
        // other mode writes none.
        when (mode) {
            0 -> _params["parentMessageId"] = parentMessageId
            1 -> _params["messageIdToRegenerate"] = messageIdToRegenerate
            2 -> _params["messageIdToResume"] = messageIdToResume
        }
        return this
    }
}
