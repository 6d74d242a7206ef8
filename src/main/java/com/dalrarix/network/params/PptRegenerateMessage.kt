/*
 * Value holding a page id and an optional title that is null when the caller omits it.
 */
package com.dalrarix.network.params

data class PptRegenerateMessage(val pageId: String, val title: String? = null)
