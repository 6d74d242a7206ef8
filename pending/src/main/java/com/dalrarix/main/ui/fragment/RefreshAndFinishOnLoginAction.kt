/*
 * Login callback that finishes the host activity either way; on success it first calls
 * updateSearchInfo with the search view model's query id, and the user is never read.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.User

class RefreshAndFinishOnLoginAction(private val fragment: SearchInfoFragment) : (Boolean, User) -> Unit {
    override fun invoke(success: Boolean, user: User) {
        if (success) {
            fragment.updateSearchInfo(
                queryId = fragment.searchViewModel.getQueryId()
            )
            fragment.activity?.finish()
        } else {
            fragment.activity?.finish()
        }
    }
}
