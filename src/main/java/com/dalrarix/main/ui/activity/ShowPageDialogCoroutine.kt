/*
 * Shows a PageJumpDialog seeded with the current page and page count, reporting the choice through
 * PageSelectedCallback.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.PageJumpDialog

class ShowPageDialogCoroutine(private val activity: MetaPdfActivity) {
    operator fun invoke() {
        // Adds one to currentPage, so a currentPage of 4 is shown as 5.
        PageJumpDialog(
            activity,
            activity.mBinding.pdfView.currentPage + 1,
            activity.mBinding.pdfView.getPageCount(),
            PageSelectedCallback(activity)
        ).createAndShow()
    }

}
