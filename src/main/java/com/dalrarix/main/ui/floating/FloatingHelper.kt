/*
 * A process-wide holder for floating-window state: a lazily created tip window, the current window
 * callback, and two window references that stay null until assigned.
 */
package com.dalrarix.main.ui.floating

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object FloatingHelper {

    val tipView by lazy { ToastWindow() }

    var callback: FloatingWindowManager? = null

    var imageOptionsWindow: ImageOptionsWindow? = null

    var simpleAnswerWindow: SimpleAnswerWindow? = null

    fun showTip(text: String, duration: Long = 2500) {
        tipView.show(text, duration)
    }

}
