/*
 * Orders reference items by their display refer_id.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.params.SearchParams

/**
 * 根据 refer_id 排序
 */
private class ReferIdComparator<T> : Comparator<SearchParams.ReferenceItem> {
    override fun compare(o1: SearchParams.ReferenceItem, o2: SearchParams.ReferenceItem): Int {
        // compareValues puts a null display or refer_id before any non-null value.
        return compareValues(o1.display?.refer_id, o2.display?.refer_id)
    }
}
