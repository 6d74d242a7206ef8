/*
 * WebChromeClient for the Tencent smtt WebView. It writes each page console message to the debug
 * log and otherwise keeps the default behaviour.
 */
package com.dalrarix.main.ui.fragment

import android.net.Uri
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import log.LogUtil

class ConsoleLoggingWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(cm: ConsoleMessage?): Boolean {
        // If cm is null, the string template logs the text "null".
        LogUtil.debug("mWebChromeClientMessage:${cm?.message()}")
        // Returning the superclass result keeps the default console handling.
        return super.onConsoleMessage(cm)
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // File choosing is left entirely to the superclass.
        return super.onShowFileChooser(view, filePathCallback, fileChooserParams)
    }
}
