/*
 * Request body that sets whether a topic Q&A entry is pinned.
 */
package com.dalrarix.network.params

data class PinTopicQaReq(
    val pinned: Boolean
)
