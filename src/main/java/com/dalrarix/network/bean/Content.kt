/*
 * Message content made of optional plain text and an optional list of stages.
 */
package com.dalrarix.network.bean

data class Content(
    var text:String?,
    var stages: List<Stage>?
)
