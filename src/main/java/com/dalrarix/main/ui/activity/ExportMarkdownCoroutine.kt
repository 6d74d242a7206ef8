/*
 * Writes the text to the file as UTF-8, replacing any existing content.
 */
package com.dalrarix.main.ui.activity

import java.io.File

class ExportMarkdownCoroutine(
    private val file: File,
    private val text: String
) {
    fun run() {
        file.writeText(text, Charsets.UTF_8)
    }
}
