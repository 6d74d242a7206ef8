/*
 * Mutable progress record whose fields are all nullable; pptId starts as an empty string and the
 * others start null.
 */
package com.dalrarix.network.params

class PptVideoProgress {
    var docId: String? = null
    var pptId: String? = ""
    var pptVideoKey: String? = null
    var progress: Int? = null
}
