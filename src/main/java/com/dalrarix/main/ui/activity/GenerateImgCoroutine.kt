/*
 * Builds a share image for one chat answer: it reads the rendered HTML from the answer's WebView,
 * posts it to the share-image API, then shows the decoded bitmap in the dialog. Loading is
 * dismissed once the response arrives, and a failed response or an undecodable image closes the
 * dialog with a toast.
 */
package com.dalrarix.main.ui.activity

import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.ViewIds
import com.dalrarix.main.ui.dialog.ShareImageDialog
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.params.MessageShareImageReq
import app.res.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import toast.ToastUtils
import android.webkit.WebView
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

internal class GenerateImgCoroutine(
    private val item: SearchMessage,
    private val activity: SearchChatActivity,
    private val dialog: ShareImageDialog,
    private val position: Int
) {
    suspend fun invoke() {
        // Each branch resumes with text, falling back to item.answer when no WebView is found or
        // the script returns nothing.
        val html = suspendCancellableCoroutine { continuation ->
            val mBinding = activity.mBinding
            // findViewHolderForAdapterPosition gives null for a row that is not currently laid
            // out, so off-screen messages use item.answer.
            val viewHolder = mBinding.rvChat.findViewHolderForAdapterPosition(position)?.let<RecyclerView.ViewHolder, WebView?> {
                it.itemView.findViewById(ViewIds.webView)
            }
            viewHolder?.let {
                // The script searches depth-first from searchRoot for the first shadow root and
                // returns its innerHTML, or an empty string when there is none.
                val js = """
                    function findShadowRoot(node) {
                        // 当前节点是 shadow host
                        if (node.shadowRoot) {
                            return node.shadowRoot;
                        }

                        // 遍历所有子节点
                        for (const child of node.childNodes) {
                            const result = findShadowRoot(child);
                            if (result) return result;
                        }

                        return null;
                    }

                    function getShadowRoot() {
                        const searchRoot = document.getElementById('searchRoot');
                        const root = findShadowRoot(searchRoot);
                        return root ? root.innerHTML : '';
                    }

                    getShadowRoot()
                """.trimIndent()
                // evaluateJavascript passes a JSON-encoded value, so Gson unwraps the quoted
                // string; for example "\"<p>a</p>\"" becomes <p>a</p>.
                it.evaluateJavascript(js) { result ->
                    val res = selectGson(true).fromJson(result, String::class.java)
                    continuation.resume(if (res.isNullOrEmpty()) item.answer else res)
                }
            } ?: let { continuation.resume(item.answer) }
        }
        val response = SessionManager.apiService.createMessageShareImage(item.conversationId.orEmpty(), item.id, MessageShareImageReq(html, item.outputTheme ?: ""))
        // Stops without touching the activity or the dialog if the coroutine was cancelled during
        // the request.
        if (!coroutineContext.isActive) return
        activity.dismissLoading()
        val base64 = response.data
        // errMsg is shown when it is non-empty; otherwise the default error string is shown.
        if (!response.isSuc() || base64.isNullOrEmpty()) {
            dialog.dismiss()
            ToastUtils.show(response.errMsg.ifEmpty { AndroidUtils.getString(StringRes.defaultError) })
            return
        }
        // Base64 decoding runs on IO; a null bitmap closes the dialog with the default error.
        val bitmap = withContext(Dispatchers.IO) {
            ImageUtil.decodeBase64Bitmap(base64)
        }
        if (bitmap != null) {
            dialog.showBitmap(bitmap)
        } else {
            dialog.dismiss()
            ToastUtils.show(AndroidUtils.getString(StringRes.defaultError))
        }
    }
}
