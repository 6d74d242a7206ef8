/*
 * Orders reference items by display.refer_id. compareValues places items whose display or refer_id
 * is null before all others.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.SearchParams

internal class ReferIdComparator : kotlin.Comparator<SearchParams.ReferenceItem> {
    override fun compare(o1: SearchParams.ReferenceItem, o2: SearchParams.ReferenceItem): Int {
        return compareValues(o1.display?.refer_id, o2.display?.refer_id)
    }
}
