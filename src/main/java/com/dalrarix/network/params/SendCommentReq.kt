/*
 * Wraps a single comment string as a request parameter.
 */
package com.dalrarix.network.params

data class SendCommentReq(
    val comment: String
)
