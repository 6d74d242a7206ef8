/*
 * Forwards dp-to-pixel conversion to DpConverter, so it returns the same truncated result.
 */
package com.dalrarix.framework.utils

object DpHelper {
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        return DpConverter.dpToPx(dp)
    }
}
