/*
 * Sends a code snippet to the remote execution service and passes the result to the page's
 * codeRunResult function in the web view; postMessage must run in a coroutine.
 */
package com.dalrarix.main.adapter

import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.params.ExecCodeH5Param
import com.dalrarix.network.params.ExecCodeReq
import com.dalrarix.network.params.ExecCodeResp
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class CodeRunner(val param: ExecCodeH5Param, val handler: SearchChatAdapter.MarkdownHandler) {
    suspend fun postMessage(scope: CoroutineScope) {
        val resp = SessionManager.apiService.executeCode(
            ExecCodeReq(
                sandbox = param.language,
                files = mapOf("" to param.code)
            )
        )
        val data = resp.data as ExecCodeResp?
        if (scope.isActive && resp.isSuc() && data != null) {
            // The code id is written as a JSON string literal, so it reaches the script quoted and
            // escaped.
            val codeIdLiteral = selectGson(true).toJson("${param.codeId}")
            handler.getWebView().evaluateJavascript("codeRunResult($codeIdLiteral, ${selectGson(true).toJson(data)})", null)
        }
    }
}
