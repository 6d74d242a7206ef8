/*
 * Handles picking a numbered reference: the activity moves that reference toward the list centre,
 * then the web view is told to select it. A non-empty outputTheme means a JSON request is posted
 * through postMessage; otherwise the page's global selectReferenceByIndex is called directly.
 */
package com.dalrarix.main.ui.activity

import android.webkit.WebView
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.bean.SearchMessage
import log.LogUtil

// ====== 1. ReferenceSelectHandler ======
class ReferenceSelectHandler(
    private val item: SearchMessage,
    private val activity: SearchChatActivity,
    private val itemIndex: Int,
    private val webView: WebView
) : (Int) -> Unit {
    /**
     * index picks the item in referencePosList. An index out of range does nothing at all.
     */
    override fun invoke(index: Int) {
        val referenceItem = item.referencePosList.getOrNull(index)
        if (referenceItem != null) {
            activity.smoothMoveReferenceToCenter(referenceItem, itemIndex)
            if (!item.outputTheme.isNullOrEmpty()) {
                // Both branches pass a null result callback, so the script's return value is
                // ignored.
                webView.run {
                    val baseH5Req = BaseH5Req(
                        "selectReferenceByIndex",
                        index
                    )

                    // 通过 postMessage 将请求以 JSON 形式发给页面
                    val jsCode = "postMessage(" + selectGson(true).toJson(baseH5Req) + ", '*')"
                    LogUtil.debug(jsCode)
                    evaluateJavascript(jsCode, null)
                }
            } else {
                webView.run {
                    // The index is written into the script as a literal, so index 2 runs
                    // selectReferenceByIndex(2).
                    val jsCode = "selectReferenceByIndex($index)"
                    evaluateJavascript(jsCode, null)
                }
            }
        }
    }
}
