/*
 * Reads the chosen URIs into a JSON array of file entries on the IO dispatcher and reports it to
 * the page through the activity's callback. A read error instead reports a file_read_failed code.
 */
package com.dalrarix.main.ui.activity

import android.net.Uri
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FileChooserCoroutine(
    private val activity: CommonWebViewActivity,
    private val callbackId: String,
    private val action: String,
    private val uris: List<Uri>,
    private val returnType: String
) {
    suspend operator fun invoke() {
        try {
            val files = withContext(Dispatchers.IO) {
                UriToJsonCoroutine(uris, activity, returnType).invoke()
            }
            val result = JSONObject().put("files", files)
            activity.sendCallbackResult(callbackId, action, success = true, data = result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.sendCallbackResult(callbackId, action, success = false, code = "file_read_failed")
        } finally {
            activity.resetPendingCallback()
        }
    }
}
