/*
 * Stores the switch state in AppPreferences as layout type 1 when checked or 0 otherwise, then
 * emits the same value on the view model's countFlow. Both steps run in the activity's
 * lifecycleScope.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import kotlinx.coroutines.launch

class SwitchAction(private val manageActivity: TopicManageActivity) : (Boolean) -> Unit {
    fun onSwitchChanged(checked: Boolean) {
        manageActivity.lifecycleScope.launch {
            val layoutType = if (checked) 1 else 0
            AppPreferences.setKeyTopicLayoutType(layoutType)
            manageActivity.mViewModel.countFlow.emit(layoutType)
        }
    }

    override fun invoke(checked: Boolean) {
        onSwitchChanged(checked)
    }
}
