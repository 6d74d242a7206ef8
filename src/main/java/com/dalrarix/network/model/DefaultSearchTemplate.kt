package com.dalrarix.network.model

/**
 * Mutable holder whose fields start as type "text" and version 1, and all of them can be
 * reassigned.
 */
class DefaultSearchTemplate() {
    var type: String = "text"
    var value: String = ""
    var version: Int = 1
}
