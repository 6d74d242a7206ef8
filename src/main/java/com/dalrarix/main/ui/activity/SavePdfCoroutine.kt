/*
 * Decodes base64 PDF data taken from a message and writes the bytes to the file, overwriting it.
 */
package com.dalrarix.main.ui.activity

import android.util.Base64
import java.io.File
import org.json.JSONObject

class SavePdfCoroutine(
    private val activity: CommonWebViewActivity,
    private val message: JSONObject,
    private val file: File
) {
    fun run() {
        val dataUrl = activity.run { optStringFromObjectOrValue(message, "data") }
        // Strip an optional data-URL prefix before decoding.
        val pdfBase64 = dataUrl.substringAfter("base64,", dataUrl)
        val pdfBytes = Base64.decode(pdfBase64, Base64.DEFAULT)
        // Empty decoded data throws IllegalArgumentException, so an empty file is never written.
        require(pdfBytes.isNotEmpty())
        file.writeBytes(pdfBytes)
    }
}
