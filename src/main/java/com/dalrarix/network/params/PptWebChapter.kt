/*
 * Groups a chapter's pages with an optional style.
 */
package com.dalrarix.network.params

data class PptWebChapter(
    val style: String?,
    val data: List<PptWebPage>
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var pageIndex  = 0
}
