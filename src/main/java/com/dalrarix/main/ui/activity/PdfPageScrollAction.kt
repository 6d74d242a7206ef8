package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityMetaPdfBinding

/**
 * Callback that scrolls the PDF view to a specific page.
 * 
 *
 * @property binding The `ActivityMetaPdfBinding` instance used to access the PDF view for page navigation.
 */
class PdfPageScrollAction(private val binding: ActivityMetaPdfBinding) : (Int) -> Unit {
    fun scrollPdfPage(page: Int) {
        // The page index is passed unchanged, so scrollToPage's own range handling applies.
        binding.pdfView.scrollToPage(page)
    }

    override fun invoke(page: Int) {
        scrollPdfPage(page)
    }
}
