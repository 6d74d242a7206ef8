/*
 * Holds a header's active and available flags, its array of pattern options and the currently
 * selected pattern string, passing the two flags on to Base. Equality, hashing and text output are
 * written by hand because an array property would otherwise be compared, hashed and printed by
 * reference.
 */
package com.dalrarix.main.editor.bean

data class PatternHeaderBean(
    override var active: Boolean = false,
    override var available: Boolean = true,
    var options: Array<PatternHeaderOptionBean> = arrayOf(),
    var currentSelectPattern: String = "",

): Base(active, available) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PatternHeaderBean

        if (active != other.active) return false
        if (available != other.available) return false
        // contentEquals compares element by element, so two headers holding separate but equal
        // option arrays count as equal.
        if (!options.contentEquals(other.options)) return false
        if (currentSelectPattern != other.currentSelectPattern) return false

        return true
    }

    override fun hashCode(): Int {
        var result = active.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + options.contentHashCode()
        result = 31 * result + currentSelectPattern.hashCode()
        return result
    }

    override fun toString(): String {
        return "PatternHeaderBean(active=$active, available=$available, options=${options.contentToString()}, currentSelectPattern=$currentSelectPattern)"
    }
}
