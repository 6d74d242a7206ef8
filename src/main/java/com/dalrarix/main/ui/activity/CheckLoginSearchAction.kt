package com.dalrarix.main.ui.activity

/**
 * A callback that checks if the user is logged in and opens a PDF file accordingly.
 * 
 *
 * @property activity The activity that this callback is associated with.
 *
 * @see MetaPdfActivity For the full MetaPdfActivity implementation.
 */
class CheckLoginSearchAction(private val activity: MetaPdfActivity) : () -> Unit {
    fun checkLoginAndSearch() {
        // Logged-in users open the file at once. Otherwise requireLogin receives a
        // SearchOpenAction that opens it.
        if (activity.isLoggedIn) {
            activity.openPdfFile()
        } else {
            activity.requireLogin(SearchOpenAction(activity))
        }
    }

    override fun invoke() {
        checkLoginAndSearch()
    }
}
