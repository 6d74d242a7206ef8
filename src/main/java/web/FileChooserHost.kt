package web

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.tencent.smtt.sdk.WebView

/**
 * The screen that FileChooserChromeClient reports to: it starts the file chooser, shows the page's
 * progress and title, and swaps the web view for the full-screen video view and back. It is an
 * Activity too (setRequestedOrientation).
 */
interface FileChooserHost {
    fun startFileChooserForResult(intent: Intent?, requestCode: Int)
    fun getVideoLoadingProgressView(): View
    fun setRequestedOrientation(requestedOrientation: Int)
    fun getVideoFullView(): FrameLayout?
    fun showVideoFullView()
    fun hindVideoFullView()
    fun showWebView()
    fun hindWebView()
    fun startProgress(newProgress: Int)
    fun onReceivedTitle(view: WebView, title: String)
    fun fullViewAddView(view: View)
}
