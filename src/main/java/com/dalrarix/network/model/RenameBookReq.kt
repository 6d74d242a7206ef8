/*
 * Wraps a single title string for a rename request.
 */
package com.dalrarix.network.model

data class RenameBookReq(
    val title: String
)
