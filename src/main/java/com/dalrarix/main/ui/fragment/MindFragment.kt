/*
 * Hosts a mind-map web page in a WebView and links it to the activity-scoped MainViewModel.
 * onViewReady sets up the WebView and registers JsBridge before loading the page. If the message
 * id, captchaResultFlow or last query is missing, it shows an empty layout instead. The page sends
 * JSON messages through JsBridge.postMessage. On "page-loaded" the fragment pushes the result id,
 * links and theme into the page, "imageBase64" is saved to storage after a permission check, and
 * "pdfReferenceClick" opens the matching cited reference. Links to other hosts are routed to
 * WebViewActivity.
 */
package com.dalrarix.main.ui.fragment

import config.UrlConfig
import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.dialog.PermissionInterceptor
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.ResourceHelper
import com.dalrarix.main.databinding.FragmentMindBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.utils.WebViewUpgradeHelper
import com.dalrarix.main.viewmodel.MainViewModel
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.lifecycle.ScreenUtils
import app.resources.StringIds
import files.FileUtils
import log.LogUtil
import toast.ToastUtils
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

class MindFragment : BaseBindingFragment<FragmentMindBinding>() {
    /**
     * Scoped to the host activity, so the message id, links and cited references read here are the
     * values other screens of that activity set.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }
    var onCloseListener: () -> Unit = {}
    /**
     * Host-assigned callbacks default to no-ops; onImageReady runs when the page sends a
     * "mindImageBase64" message.
     */
    var onImageReady: () -> Unit = {}


    override fun onViewReady() {
        activity?.let { act ->
            WebViewUpgradeHelper.showUpgradeDialog(act)
        }
        // The bridge is registered in setupWebView before loadUrl, so the page can call it as soon
        // as it loads.
        setupWebView()
        binding?.webView?.loadUrl("${UrlConfig.host("searchapp.example")}/mind-mapping")
        // If any of the three values is empty, the page still loads but stays hidden behind the
        // empty layout; "page-loaded" checks the same three values and then sends nothing.
        if (viewModel.messageId.isEmpty() || viewModel.captchaResultFlow.isEmpty() || viewModel.lastQuery.isEmpty()){
            binding?.webView.hide()
            binding?.llEmpty.show()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the binding is cleared here, every later access, including bridge calls and
        // coroutines, goes through ?. and finds null instead of a dead view.
        binding = null
    }


    /**
     * JS 与原生交互
     */
    inner class JsBridge {
        @SuppressLint("LongLogTag")
        @JavascriptInterface
        fun postMessage(message: String) {
            val height = binding?.webView?.height;
            LogUtil.debug("Received height:${height}")
            LogUtil.debug("Received message from JavaScript: $message")
            try {
                // The message must be a JSON object with a string "type"; bad JSON or a missing
                // key throws into the catch below, so one bad message is only logged.
                val jsonObject = JSONObject(message)
                val type = jsonObject.getString("type")
                when (type) {
                    "imageBase64" -> {
                        val base64String = jsonObject.getString("value")
                        val imageBytes =
                            Base64.decode(base64String.split(",")[1], Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(
                            imageBytes,
                            0,
                            imageBytes.size
                        )
                        // lifecycleScope starts the permission request and the save on the main
                        // thread.
                        lifecycleScope.launch {
                            checkPermissionAndSave(bitmap)
                        }
                    }
                    "mindImageBase64" -> {
                        jsonObject.getString("value")
                        onImageReady.invoke()
                    }

                    "page-loaded" -> {
                        if (viewModel.messageId.isNotEmpty() && viewModel.captchaResultFlow.isNotEmpty() && viewModel.lastQuery.isNotEmpty()) {
                                lifecycleScope.launch {
                                    // Checked again inside the coroutine, because the view may be
                                    // gone by the time it runs.
                                    if (isAdded && view!=null) {
                                        // links is inserted unquoted as a JavaScript expression,
                                        // so captchaResultFlow must hold a valid literal such as a
                                        // JSON array; messageId is wrapped in single quotes, and
                                        // the v2 form only adds v2:true.
                                        val message =
                                            if (viewModel.isV2Enabled()) "PostMessage(JSON.stringify({v2:true " +
                                                ", resultId: '${viewModel.messageId}', links: ${viewModel.captchaResultFlow}}));" else
                                                "PostMessage(JSON.stringify({resultId: '${viewModel.messageId}', links: ${viewModel.captchaResultFlow}}));"
                                        binding?.webView?.evaluateJavascript(
                                            message,
                                            null
                                        )
                                        // The theme message is sent after the data message and
                                        // reflects the dark-mode state at page load.
                                        binding?.webView?.evaluateJavascript(
                                            "PostMessage(JSON.stringify({ action: 'change-theme', payload: { theme: '${if (ScreenUtils.isDarkMode()) "dark" else "light"}' } }));",
                                            null
                                        )
                                    }
                                }
                        }
                    }

                    "pdfReferenceClick" -> {
                        // The page number is the last all-digit dash-separated segment: "ref-12"
                        // gives 12, "a-3-" skips the blank tail and gives 3, and "12" alone has no
                        // dash and is ignored.
                        val value = jsonObject.getString("value")
                        val parts = value.split("-")
                        if (parts.size > 1) {
                            val last = parts.asReversed()
                                .firstOrNull { it.isNotBlank() && Regex("\\d+").matches(it) }
                            if (last != null) {
                                // A run of digits can still overflow Int, e.g. "99999999999";
                                // toIntOrNull turns that into null, so nothing opens.
                                val page = last.toIntOrNull()
                                if (page != null) {
                                    // The reference is matched on display.refer_id; with no match,
                                    // or no list yet, nothing happens.
                                    val link = viewModel.citedReferences.value?.firstOrNull { it.display?.refer_id==page }
                                    link?.let {
                                        SearchQuotaManager.setOsVersion("mind")
                                        PdfLauncher.openReferencePdf(
                                            requireActivity(),
                                            viewModel.messageId,
                                            it,
                                            isFromSearch = viewModel.isInSearchChat()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.error(e)
            }
        }
    }

    /**
     * The save runs only if the storage permission is granted; on denial there is no save and no
     * toast here.
     */
    fun checkPermissionAndSave(bitmap: Bitmap) {
        XXPermissions.with(requireActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(PermissionInterceptor())
                .request { permissions, allGranted ->
                    if (allGranted) {
                        saveImage(bitmap)
                    }
                }
    }

    fun saveImage(bitmap: Bitmap) {
        lifecycleScope.launch {
            val parentDir = FileUtils.getImageDir(requireActivity())
            // Named with the current millisecond timestamp followed by FileUtils.getImageSuffix().
            val file = File(
                    parentDir,
                    System.currentTimeMillis()
                            .toString() + FileUtils.getImageSuffix()
            )
            val result = ImageUtil.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, false)
            // The boolean from saveBitmap picks the success or failure toast.
            if (result) {
                ToastUtils.show(ResourceHelper.getStringById(StringIds.saveSuccess))
            } else {
                ToastUtils.show(ResourceHelper.getStringById(StringIds.saveFailed))
            }
        }
    }


    /**
     * Sends the page's console output to LogUtil, then uses the default handling; file-chooser
     * requests also go straight to the default.
     */
    class LoggingChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            val message = consoleMessage?.message()
            LogUtil.debug("mWebChromeClientMessage:$message")
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

        }
    }

    /**
     * This field and webViewClient are property initializers, so both exist from construction and
     * are ready when setupWebView runs from onViewReady.
     */
    private val chromeClient = LoggingChromeClient()


    @SuppressLint("SetJavaScriptEnabled", "UseCompatLoadingForDrawables")
    private fun setupWebView() {
        binding?.apply {
            webView.setWebChromeClient(chromeClient) // 拦截console
            webView.setWebViewClient(webViewClient)
            webView.getSettings().javaScriptEnabled = true
            webView.getSettings().domStorageEnabled = true
            // Uses cached resources whenever present, even if expired, and goes to the network
            // only when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
            webView.getSettings().loadsImagesAutomatically = true
            webView.getSettings().blockNetworkImage = false

            val jsBridge: Any = JsBridge() // 绑定javascript类
            // The page calls postMessage through the "nativeHandler" object, so this name must
            // match the one the page uses.
            binding?.webView?.addJavascriptInterface(jsBridge, "nativeHandler") // 注册JS接口（如果要再JS端调用原生端，原生端先把这个JS接口注册）
            // 添加 OnGlobalLayoutListener
            webView.viewTreeObserver.addOnGlobalLayoutListener {
                logWebViewSize(this)
            }
        }
    }
    private val webViewClient = object : WebViewClient() {
        @SuppressLint("LongLogTag")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // URLs whose host differs from the mind-map page's host are handed to openLink, and
            // returning true stops the WebView from loading them. Other URLs load in place.
            val pageHost = Uri.parse(UrlConfig.host("searchapp.example")).host
            // A URL with no host, such as "mailto:x", compares null with the page host, so it
            // counts as foreign and is swallowed, since openLink ignores URLs without "http".
            return if (url != null && url.isNotEmpty() && !Uri.parse(url).host.equals(pageHost, ignoreCase = true)) {
                openLink(url)
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            LogUtil.debug("onPageFinished $url")
        }

        @SuppressLint("LongLogTag")
        override fun onReceivedSslError(
            webView: WebView?,
            sslErrorHandler: SslErrorHandler?,
            sslError: SslError?
        ) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError)
            // After the default handling, the handler is cancelled, so a page with a certificate
            // error does not load.
            sslErrorHandler?.cancel()
        }

        override fun onReceivedError(
            webView: WebView?,
            errorCode: Int, description: String?, failingUrl: String?
        ) {
            super.onReceivedError(webView, errorCode, description, failingUrl)
        }
    }

    private fun openLink(url: String) {
        // Only URLs containing "http" are opened. All URLs are dropped once the fragment is
        // detached, which also keeps requireActivity from throwing.
        if (url.contains("http")) {
            activity ?: return
            WebViewActivity.start(
                requireActivity(),
                url = url,
                sessionId = "",
            )
        }
    }

    companion object {
        /**
         * Receives the binding from the layout listener, because companion code has no fragment
         * instance.
         */
        private fun logWebViewSize(binding: FragmentMindBinding) {
            val width = binding.webView.getWidth()
            val height = binding.webView.getHeight()
            LogUtil.debug("Received WebView Width: $width, Height: $height")
        }
    }
}
