/*
 * Orders reference items by display.refer_id in ascending order, and compareValues places items
 * with a null display or id first.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.params.SearchParams
import java.util.Comparator

class ReferenceDisplayAltComparator :
    Comparator<SearchParams.ReferenceItem> {
    override fun compare(
        o1: SearchParams.ReferenceItem,
        o2: SearchParams.ReferenceItem
    ): Int {
        return compareValues(o1.display?.refer_id, o2.display?.refer_id)
    }
}
