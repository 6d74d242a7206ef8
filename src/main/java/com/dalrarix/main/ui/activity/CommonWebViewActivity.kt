/*
 * Hosts a web page inside the app and serves as the native side of that page's message bridge. The
 * page's JSON messages arrive through the injected JavaScriptInterface and move onto the
 * activity's lifecycle scope. From there they are dispatched by type to the PPT export, the base64
 * image save, the media download or the result-returning close, and unknown types are only logged.
 * The image and media paths answer through sendNativeResult, echoing the message type and
 * callbackId so the page can match each reply. The companion builds the launch intents; the
 * variant with onResult parks its callback in a shared companion field, which the page's closing
 * message or the activity's final destroy clears.
 */
package com.dalrarix.main.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.ActivityCommonWebviewBinding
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

/**
 * The app's general H5 page: a title bar over a web view that loads the given url with the
 * session's cookies. The page talks to the app through window.nativeHandler.postMessage with a
 * {type, value} message (value may carry a callbackId) and gets each answer back as a
 * postMessage({type, value}) of the same type.
 */
class CommonWebViewActivity : BaseDataBindActivity<ActivityCommonWebviewBinding>() {

    /**
     * Fetched lazily from AppGlobals' store on its first use, which is in doExportPpt.
     */
    internal val appViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    /** The PPT that is open (PptUtils.selectedArea), whose chapter an export is made of. */
    internal val mViewModel: PptViewModel by lazy {
        // Resolved lazily, so PptUtils.selectedArea is read at the first export or chapter lookup
        // rather than when the activity is created.
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    /**
     * A missing extra gives an empty string, which is still passed to loadUrl and used as the
     * share text.
     */
    private val url by lazy { intent.getStringExtra("url").orEmpty() }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tvMiddle.text = intent.getStringExtra("title").orEmpty()
        // The title bar shows unless the caller passed showTitleBar = false.
        mBinding.titleBar.setVisible(intent.getBooleanExtra("showTitleBar", true))
        // Over-screen pages draw under the system bars; full-screen ones hide them.
        if (intent.getBooleanExtra("isOverScreen", false)) WindowCompat.setDecorFitsSystemWindows(window, false)
        if (intent.getBooleanExtra("isFullScreen", false)) {
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }
        mBinding.llBackLayer.setThrottledClick { onBackPressedDispatcher.onBackPressed() }
        // A shared page (isShare) offers the system share of its url.
        mBinding.iconShare.setVisible(intent.getBooleanExtra("isShare", false))
        mBinding.iconShare.setThrottledClick(block = ViewClickHandler(this))
        // A PPT page (ppt) offers the export of the open chapter.
        mBinding.iconExport.setVisible(intent.getBooleanExtra("ppt", false))
        mBinding.iconExport.setThrottledClick(block = PptExportClickHandler(this))
        mBinding.webView.addJavascriptInterface(JavaScriptInterface(), "nativeHandler")
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // An empty title from the intent falls back to the loaded page's own title once
                // loading finishes.
                if (mBinding.tvMiddle.text.isNullOrEmpty()) mBinding.tvMiddle.text = view?.title.orEmpty()
                // A page opened with "events" gets the recorded events posted to it.
                if (intent.getBooleanExtra("events", false)) {
                    lifecycleScope.launch { PostMessageCoroutine(this@CommonWebViewActivity)() }
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back steps through the page's own history first and closes the activity only
                // when no history is left.
                if (mBinding.webView.canGoBack()) mBinding.webView.goBack() else finish()
            }
        })
    }

    override fun initData() {
        // The signed-in user's session cookies go to the web view before the page loads.
        UserServiceProvider.getUserInfo()?.let { UserServiceProvider.saveUserInfo(it) }
        mBinding.webView.loadUrl(url)
    }

    override fun onDestroy() {
        // A page opened with onResult drops its receiver when it closes for good.
        if (isFinishing && intent.hasExtra("type")) pageResult = null
        mBinding.webView.destroy()
        super.onDestroy()
    }

    /** Shares the page's url through the system share sheet, titled as the page. */
    fun onClickShareWebPage() {
        // The chooser title is the current title text, which may by then be the page's own title
        // taken in onPageFinished.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }, mBinding.tvMiddle.text))
    }

    /** Dispatches a page message by its type. */
    private fun handleH5Message(message: JSONObject) {
        val type = message.optString("type")
        // A missing or non-object value becomes an empty object, so the optString reads below
        // yield empty strings instead of throwing; for example, no callbackId gives "".
        val value = message.optJSONObject("value") ?: JSONObject()
        val callbackId = value.optString("callbackId")
        when (type) {
            "exportPpt" -> {
                showLoading()
                // The whole value object is parsed with Gson into the request, so every field the
                // page sends fills PptGenerateReq. The loading state stays up until doExportPpt
                // dismisses it.
                doExportPpt(selectGson(true).fromJson(value.toString(), PptGenerateReq::class.java))
            }
            "saveImage" -> {
                // Only the last path segment of filename is kept, so "a/b/pic.png" becomes pic.png
                // directly in cacheDir. An empty name becomes a millisecond timestamp with .png.
                val file = File(cacheDir, File(value.optString("filename")).name.ifEmpty { "${System.currentTimeMillis()}.png" })
                saveImageFromBase64(callbackId, type, value.optString("data"), file)
            }
            "saveMedia" -> {
                val mediaUrl = value.optString("url")
                // Without a filename, the url's last segment minus its query is used, so
                // ".../v/clip.mp4?t=1" gives clip.mp4. That name is again reduced to its last path
                // segment.
                val filename = File(value.optString("filename").ifEmpty { mediaUrl.substringAfterLast('/').substringBefore('?') }).name
                saveNativeMedia(callbackId, type, mediaUrl, filename, File(cacheDir, filename), message)
            }
            // The exam page's choices go to whoever opened it with a result receiver; the page then closes.
            "finishToAnswer", "playNextChapter", "gotoRecommendChapter" -> {
                // The receiver gets the message type itself, then is cleared so a later message or
                // onDestroy cannot call it a second time.
                pageResult?.invoke(type)
                pageResult = null
                finish()
            }
            else -> LogUtil.debug("H5 message not handled: $type")
        }
    }

    /** Answers the page's message of this type; ok, the error and any data ride in the value. */
    private fun sendNativeResult(
        callbackId: String,
        action: String,
        ok: Boolean,
        data: JSONObject? = null,
        error: String = ""
    ) {
        // Every reply carries the same four keys: a null data becomes an empty object, and a
        // success carries an empty error.
        val value = JSONObject()
            .put("callbackId", callbackId)
            .put("ok", ok)
            .put("data", data ?: JSONObject())
            .put("error", error)
        // A JSONObject's string form is a valid JavaScript object literal, so it is spliced
        // straight into the call. The page's message listeners receive {type, value} with target
        // origin '*'.
        val js = "postMessage(${JSONObject().put("type", action).put("value", value)}, '*')"
        mBinding.webView.evaluateJavascript(js, null)
    }

    /** The web view's cookies for url, handed on to a download the page asked for. */
    internal fun getCookieHeader(url: String): String? = CookieManager.getInstance().getCookie(url)

    /** key from the message's value object, or the value itself when it is a plain string. */
    internal fun optStringFromObjectOrValue(message: JSONObject, key: String): String =
        message.optJSONObject("value")?.optString(key) ?: message.optString("value")

    /**
     * Exposed to the page as window.nativeHandler by the addJavascriptInterface call in initView.
     */
    inner class JavaScriptInterface {
        @JavascriptInterface
        fun postMessage(message: String) {
            // Parsing happens on the calling thread before the launch; malformed JSON throws here,
            // and nothing is dispatched.
            val jsonObject = JSONObject(message)
            // The launch hands dispatch to the lifecycle scope's main dispatcher, and the check
            // drops messages that arrive while the activity is closing or gone.
            lifecycleScope.launch {
                if (!isFinishing && !isDestroyed) {
                    handleH5Message(jsonObject)
                }
            }
        }
    }

    private fun doExportPpt(req: PptGenerateReq) {
        lifecycleScope.launch {
            // Any failure of the request hides the loading state, shows the export-failed toast
            // and ends the coroutine without creating a task or dialog.
            val result = try {
                SessionManager.apiService.generatePptx(req)
            } catch (e: Throwable) {
                dismissLoading()
                ToastUtils.show(AndroidUtils.getString(StringIds.exportFailed))
                return@launch
            }
            if (result.isSuc()) {
                val pptxUrl = result.data
                // Without a current chapter the name stays "PPT" and the pptId below becomes an
                // empty string; a null result data gives an empty key.
                var chapterName = "PPT"
                mViewModel.chapterStateFlow.latestValue?.let {
                    chapterName = it.name
                }
                // The task returned by createPptExportTask supplies every field the progress
                // dialog is built from.
                val task = appViewModel.createPptExportTask(
                    pptId = mViewModel.chapterStateFlow.latestValue?.pptId ?: "",
                    key = pptxUrl ?: "",
                    thumbUrl = mViewModel.pptData.thumbUrl,
                    chapterName = chapterName
                )
                // Loading is dismissed on each branch before any dialog, page or toast appears.
                dismissLoading()
                val dialog = PptExportProgressDialog(
                    pptId = task.pptId,
                    key = task.key,
                    thumbUrl = task.thumbUrl,
                    chapterName = task.chapterName,
                    exportType = 1
                )
                dialog.show(
                    supportFragmentManager,
                    "showExportProgressDialog"
                )
            } else {
                dismissLoading()
                // Error code 4002 opens the member center on its points tab for VIP users and on
                // its membership tab otherwise. Any other failure shows errMsg as a toast.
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

    /**
     * Decoding and writing run on the IO dispatcher. The gallery copy then happens in its own
     * coroutine, which reports the uri or save_failed to the page.
     */
    private fun saveImageFromBase64(callbackId: String, action: String, data: String, file: File) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // 只解码 "base64," 之后的内容，没有前缀时解码整个字符串
                    val bytes = Base64.decode(data.substringAfter("base64,", data), Base64.DEFAULT)
                    // An empty decode counts as a failure: require throws, as Base64.decode does
                    // on malformed input, and the catch below deletes the file and answers
                    // save_failed.
                    require(bytes.isNotEmpty())
                    file.writeBytes(bytes)
                }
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
                // Only failures before saveMediaToGallery reach this catch; gallery errors come
                // back as a null uri instead.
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

    /**
     * Downloads url into file with the web view's cookies for that url, so the request carries the
     * same cookies as the page, then copies the result to the gallery.
     */
    private fun saveNativeMedia(
        callbackId: String,
        action: String,
        url: String,
        filename: String,
        file: File,
        message: JSONObject
    ) {
        lifecycleScope.launch {
            // States are handled as they are emitted. Progress feeds setProgress. Success copies
            // the file to the gallery and answers with filename, uri and the mimeType echoed from
            // the message. An error deletes the partial file, shows a toast and answers
            // download_failed.
            DownloadManager.downloadFile(url, file, cookie = getCookieHeader(url)).collect { state ->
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
     * The file is deleted in finally whether or not the copy succeeded, so the cache copy never
     * outlives the save. An exception is logged and becomes a null uri.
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
                        file.delete()
                    }
                }
                // The toast and onResult run back on the lifecycle scope's dispatcher after the IO
                // work has finished.
                ToastUtils.show(
                    AndroidUtils.getString(
                        if (uri != null) StringRes.saveSuccess else StringRes.saveFailed
                    )
                )
                onResult(uri)
            }
        }
        // save only launches the work, so saveMediaToGallery returns before the copy finishes.
        save()
    }

    companion object {
        fun start(
            context: Context,
            url: String,
            title: String = "",
            showTitleBar: Boolean = true,
            isShare: Boolean = false,
            isFullScreen: Boolean = false,
            isOverScreen: Boolean = false,
        ) {
            // Options left out keep their defaults: the title bar shows, there is no share icon
            // and the screen layout is normal.
            context.startActivity(pageIntent(context, url, title).apply {
                putExtra("showTitleBar", showTitleBar)
                putExtra("isShare", isShare)
                putExtra("isFullScreen", isFullScreen)
                putExtra("isOverScreen", isOverScreen)
            })
        }

        private fun pageIntent(context: Context, url: String, title: String) =
            Intent(context, CommonWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
                // Starting an activity from a non-Activity context requires a new task, so
                // application or service contexts get FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        /**
         * launch and open are shorthands for start with the other options at their defaults;
         * launch only adds isShare.
         */
        fun launch(activity: Context, overrideUrlString: String, title: String = "", isShare: Boolean = false) =
            start(activity, overrideUrlString, title, isShare = isShare)

        fun open(context: Context, url: String, title: String = "") = start(context, url, title)

        /** Receives the choice of the page opened by the start with onResult (the PPT exam page). */
        private var pageResult: ((String) -> Unit)? = null

        /** Opens a page whose choice comes back to onResult; a ppt page offers the chapter's export, type is the document's id. */
        fun start(context: Context, url: String, title: String, ppt: Boolean, type: String, onResult: (String) -> Unit) {
            // Only one receiver is held at a time: a second call replaces the first before its
            // page reports. The stored lambda keeps whatever it captures alive until it is
            // cleared.
            pageResult = onResult
            context.startActivity(pageIntent(context, url, title).apply {
                putExtra("ppt", ppt)
                putExtra("type", type)
            })
        }
    }

    // The PPT page's export (PptExportClickHandler, ExportAlertConfirmHandler).

    /** Exports the open PPT's current chapter as PPTX, as the page's "exportPpt" message does. */
    fun generatePpt() {
        // Without a current chapter nothing happens, and no loading state appears.
        val chapter = mViewModel.chapterStateFlow.latestValue ?: return
        showLoading()
        // The request carries only the chapter's pptId; its other fields keep PptGenerateReq's
        // defaults.
        doExportPpt(PptGenerateReq().apply { pptId = chapter.pptId })
    }
}
