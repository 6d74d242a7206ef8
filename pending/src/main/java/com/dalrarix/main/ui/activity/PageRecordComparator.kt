/*
 * Orders SortableItem values by ascending sortKey via compareValues; a null sortKey sorts first.
 */
package com.dalrarix.main.ui.activity

import model.SortableItem

/**
 * 排序
 */
class PageRecordComparator : Comparator<SortableItem> {
    override fun compare(a: SortableItem, b: SortableItem): Int {
        return compareValues(a.sortKey, b.sortKey)
    }
}
