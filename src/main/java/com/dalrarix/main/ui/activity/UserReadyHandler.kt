/*
 * Opens the pay dialog once the user is ready and known.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.network.model.User
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class UserReadyHandler(
    private val activity: TopicManageActivity
) : (Boolean, User?) -> Unit {
    val onUserChanged: (Boolean, User?) -> Unit = { isReady, user ->
        if (isReady && user != null) {
            // A false flag or a null user does nothing. The dialog is launched in the activity's
            // lifecycle scope, so the 300 ms wait is cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch {
                delay(300L)
                activity.showPayDialog()
            }
        }
    }

    override fun invoke(isReady: Boolean, user: User?) {
        onUserChanged(isReady, user)
    }
}
