/*
 * Sorts reference items by ascending display.refer_id, with a missing display or a null id ordered
 * before any set value.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.params.SearchParams
import java.util.Comparator

class ReferenceDisplayComparator :
    Comparator<SearchParams.ReferenceItem> {
    override fun compare(
        o1: SearchParams.ReferenceItem,
        o2: SearchParams.ReferenceItem
    ): Int {
        return compareValues(o1.display?.refer_id, o2.display?.refer_id)
    }
}
