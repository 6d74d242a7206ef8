/*
 * Copies the test-paper page range and the page count from each emitted DocumentInfo into the view
 * model's pdfProtocol. It then sets the poster button's visibility and fills in the author text.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.DocumentInfo
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringRes

internal class DocumentInfoCollector<T> constructor(
    private val activity: MetaPptActivity
) : FlowCollector<T> {
    /**
     * Values that are not DocumentInfo make the cast throw ClassCastException.
     */
    override suspend fun emit(value: T) {
        applyDocumentInfo(value as DocumentInfo)
    }

    private suspend fun applyDocumentInfo(docInfo: DocumentInfo) {
        // If pdfProtocol is null, all three assignments are skipped, and a missing testPaper or
        // pageCount writes 0.
        activity.mViewModel.pptData.pdfProtocol?.startPage = docInfo.testPaper?.startPage ?: 0
        activity.mViewModel.pptData.pdfProtocol?.endPage = docInfo.testPaper?.endPage ?: 0
        activity.mViewModel.pptData.pdfProtocol?.totalPage = docInfo.pageCount ?: 0
        val tvCreatePoster = this@DocumentInfoCollector.activity.mBinding.tvCreatePoster
        val binding = this@DocumentInfoCollector.activity.mBinding
        run {
            // Poster creation is hidden only for internal files the user does not own
            val reference = docInfo.reference
            // A null reference, fileMeta or internalFile counts as not internal, so the button
            // shows. For example, internalFile true with ownerBook false hides it.
            val visibility = reference?.fileMeta?.internalFile != true || docInfo.ownerBook
            tvCreatePoster.setVisible(visibility)
        }
        binding.tvAuthor?.let {
            // Both null and empty author text fall back to the placeholder string.
            it.text = docInfo.authors?.takeIf { it.isNotEmpty() } ?: AndroidUtils.getString(StringRes.authorPlaceholder)
        }
    }
}
