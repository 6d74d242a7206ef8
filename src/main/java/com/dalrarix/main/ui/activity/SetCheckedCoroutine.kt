/*
 * Persists the checked state as layout type 1 or 0, then emits that type to countFlow.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences

internal suspend fun TopicInfoActivity.setChecked(checked: Boolean) {
    val type = if (checked) 1 else 0
    AppPreferences.setKeyTopicLayoutType(type)
    mViewModel.countFlow.emit(type)
}
