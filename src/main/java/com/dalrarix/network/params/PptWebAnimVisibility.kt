/*
 * Value pairing a page index with a visibility flag for that page.
 */
package com.dalrarix.network.params

data class PptWebAnimVisibility(
    val pageIndex: Int,
    val visible: Boolean,
)
