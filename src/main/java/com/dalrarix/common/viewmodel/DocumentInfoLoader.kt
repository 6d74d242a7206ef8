/*
 * Fetches a document's metadata and copies each non-null field into the view model's pptData. It
 * then emits the response data on documentInfoFlow.
 */
package com.dalrarix.common.viewmodel

import com.dalrarix.network.model.PdfProtocol
import app.session.SessionManager

suspend fun PptViewModel.loadDocumentInfo(docId: String) {
    val apiService = SessionManager.apiService
    val resp = apiService.queryDocumentInfo(docId)
    if (resp.isSuc()) {
        resp.data?.apply {
            title?.let { pptData.title = it }
            authors?.let { pptData.author = it }
            summary?.let { pptData.summary = it }
            pageCount?.let { pptData.pageCount = it.toInt() }
            originUrl?.let { pptData.sourceUrl = it }
            date?.let { pptData.date = it }
            // An existing pdfProtocol is kept, and the reference only fills an empty one.
            if (pptData.pdfProtocol == null) {
                pptData.pdfProtocol = reference?.let { PdfProtocol.wrap(it) }
            }
        }
        // A failed response, or a successful one without data, emits nothing.
        documentInfoFlow.emit(resp.data ?: return)
    }
}
