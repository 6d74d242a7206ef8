/*
 * Dialog callback that starts EmitOptionFlagCoroutine in the activity's lifecycleScope, then
 * dismisses the given dialog if there is one.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
internal class DismissAfterLaunchAction(
    private val owner: TopicInfoActivity
) : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        // Launch coroutine (side-effect)
        owner.lifecycleScope.launch {
            EmitOptionFlagCoroutine(owner).execute()
        }
        // Dismiss the dialog if provided
        dialog?.dismiss()
    }
}
