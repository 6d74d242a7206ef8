/*
 * Holds a required title and text; neither field has a default.
 */
package com.dalrarix.network.params

data class MoveTextReq(
    val title: String,
    val text: String
)
