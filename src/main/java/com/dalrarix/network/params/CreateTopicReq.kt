/*
 * Topic creation request with a name and description; v4 and hidden are optional, defaulting to
 * null.
 */
package com.dalrarix.network.params

data class CreateTopicReq(
    val name: String,
    val description: String,
    val v4: Boolean? = null,
    val hidden: Boolean? = null
)
