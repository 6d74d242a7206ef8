/*
 * Value pairing a document id with a noCover flag that is true when the caller omits it.
 */
package com.dalrarix.network.params

data class PptRecommendListReq(
    val docId: String,
    val noCover: Boolean = true
)
