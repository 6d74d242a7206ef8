/*
 * Shows a PPT preview in a com.tencent.smtt WebView and lets the user share it to WeChat through
 * Umeng once the page reports that it has rendered. initData reads the id, title and url extras
 * and loads the url behind a loading indicator, which chromeClient dismisses at full progress. The
 * share icon starts non-clickable, and JsBridge enables and tints it when the page posts a
 * pptPage/rendered message. Links to hosts not ending in "example" open in WebViewActivity, and
 * Back steps through web history before leaving.
 */
package com.dalrarix.main.ui.activity

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.ViewExt
import com.dalrarix.main.databinding.ActivityPptWebBinding
import com.dalrarix.common.dialog.ShareDialog
import com.zallara.R
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import log.LogUtil
import toast.ToastUtils
import org.json.JSONObject

/**
 * <pre>
 *     desc   : PPT预览页面
 * </pre>
 */
class PptWebActivity : BaseDataBindActivity<ActivityPptWebBinding>() {
    /**
     * Filled from the "id" extra and used both as a ShareDialog argument and as the UMWeb link.
     */
    private var documentId: String = ""
    private var title: String = ""

    /**
     * JavaScript calls arrive off the main thread, so view changes below are posted with
     * runOnUiThread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            LogUtil.debug("Received message from JavaScript: $message")
            try {
                val json = JSONObject(message)
                // A missing "type" or "value" key makes getString throw, which is caught and
                // logged; any other type is ignored.
                val type = json.getString("type")

                if (type == "pptPage" && json.getString("value") == "rendered") {
                    // The tint is resolved on the bridge thread, and only the view updates are
                    // posted to the UI thread.
                    val tint = this@PptWebActivity.let { ContextCompat.getColorStateList(it, R.color.white) }
                    runOnUiThread { mBinding.ivShare.apply {
                        imageTintList = tint
                        backgroundTintList = tint
                        isClickable = true
                        isEnabled = true
                    } }
                }
            } catch (e: Exception) {
                LogUtil.error("Error parsing JSON from JavaScript: $message")
            }
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, progress: Int) {
            // Pairs with showLoading in initData; lower progress values leave the indicator up.
            if (progress == 100) {
                dismissLoading()
            }
        }

        override fun onConsoleMessage(message: com.tencent.smtt.export.external.interfaces.ConsoleMessage?): Boolean {
            LogUtil.debug("mWebChromeClientMessage:${message?.message()}")
            // Returning false leaves the default console handling in place.
            return false
        }

        override fun onJsTimeout(): Boolean {
            return false
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onReceivedError(webView: WebView?, value: Int, description: String?, failingUrl: String?) {

        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            LogUtil.debug("onPageFinished")
        }

        override fun onReceivedSslError(
            webView: WebView?,
            handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?,
            error: com.tencent.smtt.export.external.interfaces.SslError?
        ) {
            super.onReceivedSslError(webView, handler, error)
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            // A non-empty URL whose host does not end in "example" is handed to WebViewActivity
            // and reported as handled; all others return false.
            if (!url.isNullOrEmpty() && !Uri.parse(url).host.orEmpty().endsWith("example")) {
                WebViewActivity.start(this@PptWebActivity, url, "")
                return true
            }
            return false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewExt.onSingleClick(500, mBinding.ivBack) {
            finish()
        }
        //分享点击事件
        ViewExt.onSingleClick(500, mBinding.ivShare) {
            showChooseWebShareDialog()
        }
        // Share stays off until JsBridge reports the page rendered and re-enables it.
        mBinding.ivShare.isClickable = false

        mBinding.webView.setWebChromeClient(chromeClient)
        mBinding.webView.setWebViewClient(webViewClient)

        // The page reaches this bridge as nativeHandler, for example
        // nativeHandler.postMessage('{"type":"pptPage","value":"rendered"}').
        mBinding.webView.addJavascriptInterface(JsBridge(), "nativeHandler")
    }

    override fun initData() {
        // The "id" and "title" extras must be present, because a null makes the String cast throw;
        // only "url" may be absent.
        documentId = intent?.getStringExtra("id") as String
        title =
            intent?.getStringExtra("title") as String
        val url = intent?.getStringExtra("url")

        showLoading()
        mBinding.webView.loadUrl(url)
    }

    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * A single listener instance serves every share from this screen.
     */
    private val shareListener = ShareCallback()

    /**
     * It is a nested class rather than inner, so it holds no activity reference and only shows
     * toasts.
     */
    class ShareCallback : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }
        override fun onResult(platform: SHARE_MEDIA) {
            ToastUtils.show("分享成功")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            ToastUtils.show("分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            ToastUtils.show("分享取消")
        }
    }

    private fun showChooseWebShareDialog() {
        // For a title of "Q3 Plan", this gives "ExampleApp | Q3 Plan" and a desc of "ExampleApp |
        // Q3 Plan | PPT".
        val shareTitle = "ExampleApp | $title"
        val desc = shareTitle + " | PPT"
        this.let {
            ShareDialog(
                it, shareTitle, documentId, desc, null, false, null, null, null,
                onAction = { media -> if (media < 2) toShare(if (media == 0) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE) })
                .createAndShow()
        }
    }

    private fun toShare(
        type: SHARE_MEDIA
    ) {
        val web = UMWeb(documentId)
        web.setTitle("ExampleApp | $title")
        web.setThumb(UMImage(this, R.drawable.app_icon_140))
        // The shared description drops the "ExampleApp" prefix that the dialog's desc carries, so
        // it reads "Q3 Plan | PPT".
        web.setDescription("$title | PPT")
        ShareAction(this).withMedia(web).setPlatform(type).setCallback(shareListener).share()
    }

    companion object {}

    override fun onBackPressed() {
        // Back steps through the WebView's history first and closes the screen only when no page
        // is left to return to.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
            return
        }
        super.onBackPressed()
    }
}
