/*
 * Finishes the host activity on any call, ignoring both the success flag and the user.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.User

class FinishActivityCallback(private val fragment: SearchInfoFragment) : (Boolean, User?) -> Unit {
    override fun invoke(isSuccess: Boolean, user: User?) {
        fragment.activity?.finish()

    }
}
