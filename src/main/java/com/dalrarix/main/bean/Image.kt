package com.dalrarix.main.bean

import android.net.Uri
import java.io.Serializable

/**
 * Wraps one Uri in a Serializable type; the Uri (not Serializable) is kept as its string.
 */
class Image(
    uri: Uri,
) : Serializable {
    private val uriString = uri.toString()
    val uri: Uri get() = Uri.parse(uriString)
}
