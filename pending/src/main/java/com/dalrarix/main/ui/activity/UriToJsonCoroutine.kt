/*
 * Builds a JSON array with one buildFileInfo entry per URI, in input order, on the caller's
 * thread.
 */
package com.dalrarix.main.ui.activity

import android.net.Uri
import org.json.JSONArray

class UriToJsonCoroutine(
    private val uris: List<Uri>,
    private val activity: CommonWebViewActivity,
    private val returnType: String
) {

    operator fun invoke(): JSONArray {
        val jsonArray = JSONArray()
        uris.forEach { uri ->
            jsonArray.put(activity.buildFileInfo(uri, returnType))
        }
        return jsonArray
    }
}
