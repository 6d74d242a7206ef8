/*
 * Login callback that finishes the held activity whenever it is called, whatever login flag and
 * user it receives.
 */
package com.dalrarix.main.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.dalrarix.network.model.User

class FinishOnLoginCallback(private val activity: FragmentActivity) : (Boolean, User?) -> Unit {
    override fun invoke(p1: Boolean, p2: User?) {
        finishOnLogin(p1, p2)
    }

    private fun finishOnLogin(isLogined: Boolean, user: User?) {
        activity.finish()
    }
}
