package com.dalrarix.main.ui.activity

/**
 * Run after the login the shelf asked for (move-in state 3): the book is moved in again, and
 * PdfLoadCollector then records the page as for a first move-in.
 */
class MoveBookInAction(private val activity: MetaPdfActivity, private val state: Int) : () -> Unit {
    override fun invoke() {
        activity.showLoading("")
        activity.mViewModel.moveBookIn()
    }
}
