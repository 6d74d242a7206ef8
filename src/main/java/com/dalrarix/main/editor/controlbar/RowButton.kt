/*
 * Describes one button with a tag, a name, an Int icon, a separator flag, an onPress action, and
 * the active and available flags it passes on to Base. As a plain class it writes out its own
 * equals, hashCode and toString, and all three cover every property.
 */
package com.dalrarix.main.editor.controlbar

import com.dalrarix.main.editor.bean.Base

class RowButton constructor(
    val tag: String = "",
    val name: String = "",
    val icon: Int = -1,
    val hasSeparator:Boolean = false,
    override var active: Boolean = false,
    override var available: Boolean = true,
    val onPress: () -> Unit,
): Base(active, available) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowButton) return false

        if (tag != other.tag) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (hasSeparator != other.hasSeparator) return false
        if (active != other.active) return false
        if (available != other.available) return false
        // Lambdas compare by identity, so two otherwise equal buttons match only when they share
        // the same onPress instance.
        if (onPress != other.onPress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + name.hashCode()
        // icon is already an Int, so it is mixed in directly rather than through hashCode.
        result = 31 * result + icon
        result = 31 * result + hasSeparator.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + onPress.hashCode()
        return result
    }

    override fun toString(): String {
        return "RowButton(tag=$tag, name=$name, icon=$icon, hasSeparator=$hasSeparator, active=$active, available=$available, onPress=$onPress)"
    }
}
