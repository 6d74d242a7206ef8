/*
 * Share uid and URL, both default empty, plus downloadFree defaulting to false.
 */
package com.dalrarix.network.params

data class DownloadSharePpt(
    var shareUid: String = "",
    var shareUrl: String = "",
    var downloadFree: Boolean = false
)
