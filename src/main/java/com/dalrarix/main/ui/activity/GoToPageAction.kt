package com.dalrarix.main.ui.activity

class GoToPageAction(private val activity: MetaPdfActivity) : (Int) -> Unit {
        override fun invoke(pageIndex: Int) {
            // Takes a one-based page index, so index 3 is passed to jumpTo as 2.
            activity.mBinding.pdfView.jumpTo(pageIndex - 1)
        }
    }
