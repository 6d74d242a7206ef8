/*
 * Slide entry pairing a search reference with its content; its refer id falls back to 0 when
 * absent.
 */
package com.dalrarix.main.bean

import com.dalrarix.network.params.SearchParams

data class SourceData(val reference: SearchParams.ReferenceItem, val content: String) : SlideData {
    fun getReferId(): Int = reference.display?.refer_id ?: 0
}
