/*
 * Dialog callback that launches a coroutine in the activity's lifecycle scope to emit true to the
 * view model's ready flow, then dismisses the dialog.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DialogConfirmAction(private val activity: TopicManageActivity) : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        confirmAndDismiss(dialog)
    }

    private fun confirmAndDismiss(dialog: Dialog?) {
        activity.lifecycleScope.launch {
            activity.mViewModel.ready.emit(true)
        }
        // Dismissal does not wait for the emit to finish, and a null dialog skips it.
        dialog?.dismiss()
    }
}
