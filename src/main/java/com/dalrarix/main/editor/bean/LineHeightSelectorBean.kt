/*
 * State of the line-height tool: its option array and the current line height.
 */
package com.dalrarix.main.editor.bean

data class LineHeightSelectorBean(
    override var active: Boolean = false,
    override var available: Boolean = true,
    var list: Array<LineHeightSelectorOptionBean> = emptyArray(),
    var currentSelectLineHeight: Double = 1.0,
) : Base(active, available) {

    /**
     * Overridden because the generated equals would compare the array by reference; contentEquals
     * compares the options element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LineHeightSelectorBean

        if (active != other.active) return false
        if (available != other.available) return false
        if (!list.contentEquals(other.list)) return false
        return currentSelectLineHeight == other.currentSelectLineHeight
    }

    /**
     * Hashes the array contents to match equals; because list is a var, replacing it after the
     * bean is used as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = active.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + list.contentHashCode()
        result = 31 * result + currentSelectLineHeight.hashCode()
        return result
    }
}
