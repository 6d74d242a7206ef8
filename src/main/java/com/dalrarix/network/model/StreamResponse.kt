/*
 * Holds one streamed reply: creation time, model, id and its choices, all nullable.
 */
package com.dalrarix.network.model

data class StreamResponse(
    val created: Long?=null,
    val model: String?=null,
    val id: String?=null,
    val choices: List<Choice>?=null
)
