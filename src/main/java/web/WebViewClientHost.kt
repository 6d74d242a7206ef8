package web

import com.tencent.smtt.sdk.WebView

/**
 * The screen that BaseWebViewClient reports to: it hears when a page has finished loading and
 * decides whether a link opens another app instead of loading in the web view.
 */
interface WebViewClientHost {
    fun onPageFinished(view: WebView?, url: String?)
    fun isOpenThirdApp(url: String?): Boolean
}
