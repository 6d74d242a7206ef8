/*
 * Pairs an Option with mutable hint text and selection state for display.
 */
package com.dalrarix.network.model

data class OptionUiState(
    val option: Option,
    var hint: String = "",
    var detailHint: String = "",
    val showDivider: Boolean = false,
    var isSelect: Boolean = false,
    )
