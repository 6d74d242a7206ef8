/*
 * Pairs an optional Delta with an optional index, both defaulting to null.
 */
package com.dalrarix.network.model

data class Choice(
    val delta: Delta? = null,
    val index: Int? = null
)
