package com.dalrarix.main.ui.activity

class GoToPageCoroutine(private val activity: MetaPdfActivity, private val page: Int) {
    operator fun invoke() {
        // Takes a one-based page, so page 3 is passed to jumpTo as 2.
        activity.mBinding.pdfView.jumpTo(page - 1)
    }
}
