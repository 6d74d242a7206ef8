package com.dalrarix.main.ui.activity

/**
 * Callback that handles PDF page change events by updating the activity's current page and triggering a re-render.
 * 
 *
 * @property activity The `MetaPdfActivity` instance to be updated when the page changes.
 */
class PageChangedRefreshAction(private val activity: MetaPdfActivity) : (Int) -> Unit {
    fun onPageChangedRefresh(index: Int) {
        // The new index is stored before showReaderPage, so the redraw runs after the page has
        // changed.
        activity.setCurrentPage(index)
        activity.showReaderPage()
    }

    override fun invoke(index: Int) {
        onPageChangedRefresh(index)
    }
}
