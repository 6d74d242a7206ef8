/*
 * Sets the RecyclerView's bottom padding to zero while keeping the other three sides. It then has
 * the WebView clear its reference and explanation selections and ignores the script result.
 */
package com.dalrarix.main.ui.activity

import android.webkit.WebView
import com.dalrarix.main.databinding.ActivityTopicChatBinding

class ResetRecyclerPaddingAction(
    private val binding: ActivityTopicChatBinding,
    private val webView: WebView
) : () -> Unit {
    override fun invoke() {
        resetRecyclerPadding()
    }

    private fun resetRecyclerPadding() {
        binding.recyclerView.run {
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
        }

        webView.evaluateJavascript(
            "clearReferenceSelect();clearSelectExplain();", null
        )
    }
}
