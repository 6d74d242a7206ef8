/*
 * Clears the reference selection: the chat list loses its bottom padding, and the page drops its
 * selection, through a posted JSON request when outputTheme is non-empty or through direct global
 * calls otherwise.
 */
package com.dalrarix.main.ui.activity

import android.webkit.WebView
import androidx.core.view.updatePadding
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.network.bean.SearchMessage
import log.LogUtil

// ====== 3. ResetReferenceSelect ======
class ResetReferenceSelect(
    private val binding: ActivitySearchChatBinding,
    private val item: SearchMessage,
    private val webView: WebView
) : () -> Unit {
    override fun invoke() {
        // Only the bottom padding changes; the other sides keep their current values.
        binding.rvChat.updatePadding(bottom = 0)
        if (!item.outputTheme.isNullOrEmpty()) {
            val baseH5Req = BaseH5Req(
                "clearReferenceSelect"
            )

            // 通过 postMessage 将请求以 JSON 形式发给页面
            val jsCode = "postMessage(" + selectGson(true).toJson(baseH5Req) + ", '*')"
            LogUtil.debug(jsCode)
            webView.evaluateJavascript(jsCode, null)
        } else {
            // This branch also calls clearSelectExplain, which the postMessage branch does not
            // request.
            webView.evaluateJavascript("clearReferenceSelect();clearSelectExplain();", null)
        }
    }
}
