/*
 * When invoked with an index into the message's referencePosList, this moves that reference to the
 * center for item itemIndex. It then asks the WebView to select the same index. An index outside
 * the list does nothing.
 */
package com.dalrarix.main.ui.activity

import android.webkit.WebView
import com.dalrarix.network.bean.TopicMessage

class ReferenceIndexSelector(
    private val message: TopicMessage,
    private val activity: TopicChatActivity,
    private val itemIndex: Int,
    private val webView: WebView
) : (Int) -> Unit {
    override fun invoke(absoluteIndex: Int) {
        selectReferenceAt(absoluteIndex)
    }

    private fun selectReferenceAt(absoluteIndex: Int) {
        val ref = message.referencePosList.getOrNull(absoluteIndex)
        if (ref != null) {
            activity.smoothMoveReferenceToCenter(ref, itemIndex)
            webView.evaluateJavascript("selectReferenceByIndex($absoluteIndex)", null)
        }
    }
}
