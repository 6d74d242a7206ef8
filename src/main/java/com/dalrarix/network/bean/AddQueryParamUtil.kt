/*
 * Keeps ssi and shareType as shared, mutable singleton strings that any caller can set. clear()
 * resets both at once.
 */
package com.dalrarix.network.bean

object AddQueryParamUtil {
    var ssi: String = ""
    var shareType: String = ""

    fun clear() {
        ssi = ""
        shareType = ""
    }
}
