/*
 * Bridges a plain checked-state callback to the suspending setChecked by launching it in the
 * activity's lifecycle scope.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
internal class CheckedChangeListener(private val activity: TopicInfoActivity) : Function1<Boolean, Unit> {
    private fun launchCheckedUpdate(checked: Boolean) {
        // Each toggle starts its own coroutine, which is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            activity.setChecked(checked)
        }
    }

    override fun invoke(value: Boolean) {
        launchCheckedUpdate(value)
    }
}
