package com.dalrarix.main.ui.activity

/**
 * Callback that updates the current PDF page index and applies any active translation mode.
 * 
 *
 * @property activity The `MetaPdfActivity` whose current page index and translation mode are updated.
 */
class PageIndexChangedAction(private val activity: MetaPdfActivity) : (Int) -> Unit {
    fun onPageSelected(index: Int) {
        // The index is stored first and then the translation mode is sent, once per selected page.
        activity.setCurrentPage(index)
        activity.sendTranslateMode()
    }

    override fun invoke(index: Int) {
        onPageSelected(index)
    }
}
