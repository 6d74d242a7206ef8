package com.dalrarix.main.ui.activity

import android.net.Uri
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MediaExporter
import com.dalrarix.main.ui.dialog.PptExportProgressDialog
import com.dalrarix.network.download.DownloadManager
import com.dalrarix.network.download.DownloadState
import com.dalrarix.network.params.PptGenerateReq
import config.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.LogUtil
import org.json.JSONObject
import app.res.StringRes
import app.resources.StringIds
import app.session.SessionManager
import toast.ToastUtils
import java.io.File

class CommonWebViewActivity : WebViewActivity() {

    private val appViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    inner class JavaScriptInterface {
        @JavascriptInterface
        fun postMessage(message: String) {
            val jsonObject = JSONObject(message)
            // JavascriptInterface methods run on a WebView background thread, so the handling is
            // moved onto the main thread here. A malformed message makes JSONObject throw before
            // anything is launched.
            lifecycleScope.launch {
                // The page can post messages while the activity is closing. Skipping them then
                // keeps handlers away from UI that is being torn down.
                if (!isFinishing && !isDestroyed) {
                    handleH5Message(jsonObject)
                }
            }
        }
    }

    private fun doExportPpt(req: PptGenerateReq) {
        lifecycleScope.launch {
            val result = try {
                SessionManager.apiService.generatePptx(req)
            } catch (e: Throwable) {
                dismissLoading()
                ToastUtils.show(AndroidUtils.getString(StringIds.exportFailed))
                return@launch
            }
            if (result.isSuc()) {
                val pptxUrl = result.data
                var chapterName = "PPT"
                // Falls back to "PPT" when there is no current chapter.
                mViewModel.chapterStateFlow.latestValue?.let {
                    chapterName = it.name
                }
                val task = appViewModel.createPptExportTask(
                    pptId = mViewModel.chapterStateFlow.latestValue?.pptId ?: "",
                    pptxUrl = pptxUrl ?: "",
                    thumbUrl = mViewModel.pptData.thumbUrl,
                    chapterName = chapterName
                )
                // Every branch dismisses the loading indicator exactly once before showing its own
                // UI.
                dismissLoading()
                val dialog = PptExportProgressDialog(
                    pptId = task.pptId,
                    key = task.key,
                    thumbUrl = task.thumbUrl,
                    chapterName = task.chapterName,
                    type = 1
                )
                dialog.show(
                    supportFragmentManager,
                    "showExportProgressDialog"
                )
            } else {
                dismissLoading()
                // Error 4002 opens the points tab for VIP users and the membership tab for
                // everyone else, instead of showing a toast.
                if (result.errCode == 4002) {
                    if (UserServiceProvider.isVip()) {
                        start(
                            this@CommonWebViewActivity,
                            UrlConfig.memberCenterUrl() + "&tab=points",
                            ""
                        )
                    } else {
                        start(
                            this@CommonWebViewActivity,
                            UrlConfig.memberCenterUrl() + "&tab=membership",
                            ""
                        )
                    }
                } else {
                    ToastUtils.show(result.errMsg)
                }
            }
        }
    }

    private fun saveImageFromBase64(callbackId: String, action: String, data: String, file: File) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // 只解码 "base64," 之后的内容，没有前缀时解码整个字符串
                    val bytes = Base64.decode(data.substringAfter("base64,", data), Base64.DEFAULT)
                    // An input that decodes to zero bytes counts as a failure. Throwing here sends
                    // it to the catch below, which reports save_failed instead of saving an empty
                    // file.
                    require(bytes.isNotEmpty())
                    file.writeBytes(bytes)
                }
                // ok is true only when the gallery returned a Uri. The error string is empty on
                // success.
                saveMediaToGallery(file) { uri ->
                    sendNativeResult(
                        callbackId,
                        action,
                        uri != null,
                        JSONObject().put("uri", uri?.toString() ?: ""),
                        if (uri == null) "save_failed" else ""
                    )
                }
            } catch (e: Throwable) {
                // Any failure while decoding, writing or saving removes the partial file before
                // the page is told save_failed.
                file.delete()
                sendNativeResult(
                    callbackId = callbackId,
                    action = action,
                    ok = false,
                    error = "save_failed"
                )
            }
        }
    }

    private fun saveNativeMedia(
        callbackId: String,
        action: String,
        url: String,
        filename: String,
        file: File,
        message: JSONObject
    ) {
        lifecycleScope.launch {
            DownloadManager.downloadFile(url, file, headers = getCookieHeader(url)).collect { state ->
                when (state) {
                    is DownloadState.DownloadProgress -> setProgress(state.progress)

                    is DownloadState.DownloadSuccess -> saveMediaToGallery(file) { uri ->
                        sendNativeResult(
                            callbackId,
                            action,
                            uri != null,
                            JSONObject()
                                .put("filename", filename)
                                .put("uri", uri?.toString() ?: "")
                                .put("mimeType", optStringFromObjectOrValue(message, "mimeType")),
                            if (uri == null) "save_failed" else ""
                        )
                    }

                    is DownloadState.DownloadError -> {
                        // Drops the partial download, then reports download_failed so the page's
                        // callback still completes.
                        file.delete()
                        ToastUtils.show(AndroidUtils.getString(StringIds.downloadFailed))
                        sendNativeResult(
                            callbackId = callbackId,
                            action = action,
                            ok = false,
                            error = "download_failed"
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs the gallery save on IO, then shows a toast and calls onResult on the main thread. The
     * Uri is null on failure.
     */
    private fun saveMediaToGallery(file: File, onResult: (Uri?) -> Unit) {
        fun save() {
            lifecycleScope.launch {
                val uri = withContext(Dispatchers.IO) {
                    try {
                        MediaExporter.saveToMediaStore(this@CommonWebViewActivity, file)
                    } catch (e: Exception) {
                        LogUtil.error(e)
                        null
                    } finally {
                        // The source file is deleted after every attempt, successful or not, so
                        // callers must not reuse it.
                        file.delete()
                    }
                }
                ToastUtils.show(
                    AndroidUtils.getString(
                        if (uri != null) StringRes.saveSuccess else StringRes.saveFailed
                    )
                )
                onResult(uri)
            }
        }
        save()
    }

}
