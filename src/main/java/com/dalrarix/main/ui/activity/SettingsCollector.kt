/*
 * Ignores the emitted value: each emission shows loading and then applies
 * PptUtils.pendingChapterSetting. When no pending setting exists, only setLoading runs.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.PptUtils
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsCollector<T> constructor(
    private val activity: MetaPptActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        activity.setLoading()
        PptUtils.pendingChapterSetting?.let {
            activity.applySetting(it)
        }
    }
}
