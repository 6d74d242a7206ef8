/*
 * Derives display fields from a reference item, using empty strings when file metadata is missing.
 */
package com.dalrarix.main.bean

import com.dalrarix.network.params.SearchParams

data class PageIndex(
    val index: Int,
    val refItem: SearchParams.ReferenceItem
){
    val isPdf: Boolean = refItem.isPdf
    val type: String = refItem.file_meta?.typeFormat?:""
    val typeName: String = refItem.file_meta?.typeNameFormat?:""

    /**
     * Uses the item's refer_id if present, else index plus one, so index 0 gives 1.
     */
    val referId:Int = refItem.display?.refer_id ?: (index + 1)
}
