/*
 * Pairs one streamed Delta fragment with its position among choices.
 */
package com.dalrarix.main.bean

data class Choice(
    val delta: Delta,
    val index: Int
)
