/*
 * Speech settings: voice_id must be passed but may be null, and the others default to null.
 */
package com.dalrarix.network.params

data class TtsArgs(
    val voice_id: String?,
    var emotion: String? = null,
    var vol: Float? = null
) {
}
