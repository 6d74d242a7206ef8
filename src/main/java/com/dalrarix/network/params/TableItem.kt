/*
 * Serializable table cell with a nullable text value and reference numbers, both printed by
 * toString.
 */
package com.dalrarix.network.params

import java.io.Serializable

class TableItem : Serializable {

    var value: String? = null
    var referenceNums: List<Int>? = null
    override fun toString(): String {
        return "TableItem(value=$value, referenceNums=$referenceNums)"
    }
}
