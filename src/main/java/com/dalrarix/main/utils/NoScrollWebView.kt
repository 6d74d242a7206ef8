package com.dalrarix.main.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The PDF reader view: a WebView as tall as its content, so the page around it does the
 * scrolling and the WebView itself never scrolls.
 */
class NoScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fullHeight = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, fullHeight)
    }
}
