/*
 * Mutable state for one page thumbnail, which starts loading and unselected with an empty url and
 * page id.
 */
package com.dalrarix.network.params

data class PptThumbnail(
    var url: String = "",
    var pageId: String = "",
    var isLoading: Boolean = true,
    var isSelected: Boolean = false
)
