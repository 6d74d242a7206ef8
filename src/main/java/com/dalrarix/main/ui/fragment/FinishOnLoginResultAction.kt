/*
 * Login callback that finishes the host activity whether or not login succeeded; the user is never
 * read.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.User

class FinishOnLoginResultAction(private val fragment: SearchInfoFragment) : (Boolean, User) -> Unit {
    override fun invoke(success: Boolean, user: User) {
        if (success) {
            fragment.activity?.finish()
        } else {
            fragment.activity?.finish()
        }
    }
}
