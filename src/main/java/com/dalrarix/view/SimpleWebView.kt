/*
 * Web view that wraps the input connection in KeyEventInputConnection when the base class supplies
 * one, and returns null unwrapped when it does not.
 */
package com.dalrarix.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView

class SimpleWebView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    WebView(context, attr) {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return KeyEventInputConnection(super.onCreateInputConnection(outAttrs) ?: return null)
    }
}
