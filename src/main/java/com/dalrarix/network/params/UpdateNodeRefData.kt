/*
 * Immutable data class holding a node id, an integer count and a list of LinkTitle values.
 */
package com.dalrarix.network.params

data class UpdateNodeRefData(
    val nodeId: String,
    val count: Int,
    val links: List<LinkTitle>,
)
