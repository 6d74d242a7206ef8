package com.dalrarix.main.ui.activity

/**
 * A callback that checks if the user is logged in and opens the search bar accordingly.
 * 
 *
 * @property activity The activity that this callback is associated with.
 *
 * @see MetaPdfActivity For the full MetaPdfActivity implementation.
 */
class CheckLoginSearchAction(private val activity: MetaPdfActivity) : () -> Unit {
    fun checkLoginAndSearch() {
        // Logged-in users open the search bar at once. Otherwise requireLogin receives a
        // SearchOpenAction that opens it.
        if (activity.isLoggedIn) {
            activity.openSearchBar()
        } else {
            activity.requireLogin(SearchOpenAction(activity))
        }
    }

    override fun invoke() {
        checkLoginAndSearch()
    }
}
