/*
 * Collects bookshelf content items from a flow, wraps each one with the PDF protocol and passes
 * the result to the activity's exam-paper upload.
 */
package com.dalrarix.main.ui

import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.PdfProtocol
import kotlinx.coroutines.flow.FlowCollector

internal class PdfContentCollector(private val activity: LearnMainActivity) : FlowCollector<BookshelfResp.Content> {

    override suspend fun emit(value: BookshelfResp.Content) {
        val resurrection = PdfProtocol.wrap(value)
        activity.uploadExamPaper(resurrection)
    }

}
