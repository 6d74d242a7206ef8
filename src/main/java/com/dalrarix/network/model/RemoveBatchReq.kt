/*
 * Lists ids to remove in one batch; deleteBook defaults to true.
 */
package com.dalrarix.network.model

data class RemoveBatchReq(
    val ids: List<String>,
    val deleteBook: Boolean = true
)
