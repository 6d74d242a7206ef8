package com.dalrarix.main.ui.activity

/**
 * Callback that updates the current page index in the PDF catalog.
 * 
 *
 * @property activity The `MetaPdfActivity` instance whose catalog index is updated.
 */
class PageIndexUpdateAction(private val activity: MetaPdfActivity) : (Int) -> Unit {
    fun updatePageIndex(index: Int) {
        // Only records catalogIndex. Nothing scrolls or re-renders here.
        activity.catalogIndex = index
    }

    override fun invoke(index: Int) {
        updatePageIndex(index)
    }
}
