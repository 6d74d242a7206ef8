/*
 * Reads a gallery image as base64 on the IO dispatcher and posts it to the web page as a
 * selectedImage message. Any failure except cancellation shows a toast instead.
 */
package com.dalrarix.main.ui.activity

import android.net.Uri
import com.dalrarix.framework.utils.AndroidUtils
import java.util.concurrent.CancellationException
import app.res.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import toast.ToastUtils

class GalleryResultCoroutine(
    private val activity: CommonWebViewActivity,
    private val uri: Uri
) {
    suspend fun run() {
        try {
            val base64Data = withContext(Dispatchers.IO) {
                activity.buildFileInfo(uri, "base64").getString("data")
            }
            val payload = JSONObject()
                .put("type", "selectedImage")
                .put("value", base64Data)
            // The JSON payload goes into the script as an object literal; passing a null callback
            // means the script's result is ignored.
            activity.mBinding.webView.evaluateJavascript("PostMessage($payload);", null)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, rather than showing the
            // failure toast.
            throw e
        } catch (e: Exception) {
            ToastUtils.show(AndroidUtils.getString(StringRes.imageLoadFailed))
        }
    }
}
