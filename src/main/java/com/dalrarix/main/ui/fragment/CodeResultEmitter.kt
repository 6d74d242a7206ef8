/*
 * Forwards each code-run result from a flow into the fragment's markdown web view by calling the
 * page's codeRunResult.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.ExecCodeResp
import kotlinx.coroutines.flow.FlowCollector

class CodeResultEmitter(private val fragment: SearchInfoFragment) : FlowCollector<ExecCodeResp> {
    override suspend fun emit(value: ExecCodeResp) {
        // The code id is made a string and then JSON-encoded, so id 42 arrives as the quoted
        // literal "42"; a null binding drops the result.
        fragment.getSearchInfoBinding()?.markdownView?.evaluateJavascript("""
                    codeRunResult(${fragment.getGson().toJson(value.codeId.toString())}, ${fragment.getGson().toJson(value)})
                """.trimIndent(), null)
    }
}
