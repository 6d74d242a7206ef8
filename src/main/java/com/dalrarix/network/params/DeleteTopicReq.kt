/*
 * Request body listing the ids of topics to delete.
 */
package com.dalrarix.network.params

data class DeleteTopicReq(
    val ids: List<String>
)
