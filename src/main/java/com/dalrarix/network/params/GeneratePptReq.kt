/*
 * Wraps a single non-null rootId string in a data class.
 */
package com.dalrarix.network.params

data class GeneratePptReq(
    val rootId: String,
)
