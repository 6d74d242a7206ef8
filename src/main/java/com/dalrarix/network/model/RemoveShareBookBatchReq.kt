/*
 * Lists keys to remove in one batch; deleteBook defaults to true.
 */
package com.dalrarix.network.model

data class RemoveShareBookBatchReq(
    val keys: List<String>,
    val deleteBook: Boolean = true
)
