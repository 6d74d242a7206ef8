package com.dalrarix.main.ui.activity

/**
 * An action that calls the activity's openSearchBar.
 * 
 *
 * @property activity The activity that this action is associated with.
 *
 * @see MetaPdfActivity For the full MetaPdfActivity implementation.
 */
class SearchOpenAction(private val activity: MetaPdfActivity) : () -> Unit {
    fun openSearch() {
        // Opens without a login check. CheckLoginSearchAction passes this to requireLogin.
        activity.openSearchBar()
    }

    override fun invoke() {
        openSearch()
    }
}
