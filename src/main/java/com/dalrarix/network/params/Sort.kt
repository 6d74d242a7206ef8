/*
 * Holds three read-only flags describing a sort state, compared by value.
 */
package com.dalrarix.network.params

data class Sort(
    val sorted: Boolean,
    val unsorted: Boolean,
    val empty: Boolean
)
