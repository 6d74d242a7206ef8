/*
 * Holds one optional topicId, so it can be built with no arguments.
 */
package com.dalrarix.network.params

data class MoveTopicArticleReq(
    val topicId: String? = null,
)
