/*
 * Links an id and optional relation to optional child and parent ThinkNodes.
 */
package com.dalrarix.network.params

data class ThinKNodeData(
    var id: Long,
    var relation: String?,
    val child: ThinkNode?,
    val parent: ThinkNode?
)
