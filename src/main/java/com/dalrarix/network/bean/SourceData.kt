/*
 * Slide data that pairs a search reference with its text content.
 */
package com.dalrarix.network.bean

import com.dalrarix.network.params.SearchParams

data class SourceData(
    val reference: SearchParams.ReferenceItem,
    val content: String,
) :
    SlideData {
    /**
     * Falls back to 0 when the display's refer_id is unavailable.
     */
    val referId: Int
        get() {
            return reference.display?.refer_id ?: 0
        }
}
