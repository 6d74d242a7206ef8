/*
 * Mutable settings with defaults 30 and 0.98, printed as FS(30, 0.98).
 */
package com.dalrarix.network.model

class FloatingSetting {
    var simpleSize = 30
    var threshold = .98f
    override fun toString(): String {
        return "FS($simpleSize, $threshold)"
    }
}
