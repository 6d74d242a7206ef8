/*
 * Wraps a single title string as an immutable value.
 */
package com.dalrarix.network.params

data class LinkTitle(
    val title: String
)
