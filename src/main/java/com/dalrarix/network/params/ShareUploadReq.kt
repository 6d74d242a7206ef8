/*
 * Wraps a single integer audit state in an immutable data class.
 */
package com.dalrarix.network.params

data class ShareUploadReq(
    val auditState: Int,
)
