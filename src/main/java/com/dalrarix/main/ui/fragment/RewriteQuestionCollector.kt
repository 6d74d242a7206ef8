/*
 * Dismisses the fragment's loading indicator whenever a rewritten-question request is emitted; the
 * request's content is not read.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.ReWriteQuestionReq
import kotlinx.coroutines.flow.FlowCollector

class RewriteQuestionCollector(
    private val fragment: SearchInfoFragment) : FlowCollector<ReWriteQuestionReq> {
    
    override suspend fun emit(value: ReWriteQuestionReq) {
        onRewriteQuestion(value)
    }

    private fun onRewriteQuestion(req: ReWriteQuestionReq) {
        fragment.dismissLoading()
    }
}
