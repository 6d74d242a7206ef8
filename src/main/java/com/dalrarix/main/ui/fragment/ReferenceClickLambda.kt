/*
 * Handles a tap on a reference index within one message. It selects that reference in the
 * fragment, tagged with the message's position, and then mirrors the selection in the message's
 * WebView.
 */
package com.dalrarix.main.ui.fragment

import android.webkit.WebView
import com.dalrarix.network.bean.TopicMessage

/**
 * 引用点击Lambda
 */
class ReferenceClickLambda(
    private val item: TopicMessage,
    private val fragment: TopicChatFragment,
    private val itemIndex: Int,
    private val webView: WebView
) : (Int) -> Unit {
    private fun onReferenceSelected(index: Int) {
        // An index outside referencePosList returns early, so neither the fragment nor the WebView
        // changes.
        val refInfo = item.referencePosList.getOrNull(index) ?: return
        fragment.selectReference(refInfo, clickFrom = itemIndex)
        webView.evaluateJavascript("selectReferenceByIndex($index)", null)
    }
    
    override fun invoke(p1: Int) {
        onReferenceSelected(p1)
    }
}
