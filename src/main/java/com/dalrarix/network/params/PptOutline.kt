/*
 * Holds outline markdown, plus optional edited text and an edit flag.
 */
package com.dalrarix.network.params

data class PptOutline(var markdown: String) {

    var editedMarkdown: String? = null
    var isEdit: Boolean = false
}
