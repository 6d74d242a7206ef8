/*
 * Requests the highlight for one page while a loading indicator shows. On success it caches the
 * resulting PdfProtocol on the page and passes it to cb. Otherwise it falls back to the document's
 * default protocol.
 */
package com.dalrarix.common.viewmodel

import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.PptPage
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.loadOriginalPage(
    showLoading: () -> Unit,
    curPage: PptPage,
    hideLoading: () -> Unit,
    model: PptViewModel,
    cb: (PdfProtocol) -> Unit
) {
    showLoading()
    val resp = try {
        SessionManager.apiService.getPageHighlight(curPage.id)
    } finally {
        // Runs even when the request throws, and the exception still propagates.
        hideLoading()
    }
    // If the scope was cancelled during the request, neither the page nor cb is touched.
    if (!isActive) return

    if (resp.isSuc()) {
        val pdfProtocol = PdfProtocol.wrap(resp.data!!)
        pdfProtocol.highlightText = resp.data?.snippet ?: ""
        curPage.highlight = pdfProtocol
        cb(pdfProtocol)
    } else {
        // 使用文档默认的
        model.pptData.pdfProtocol?.let(cb)
    }
}
