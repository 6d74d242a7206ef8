/*
 * Forces the page to be prepared again from the latest chapterStateFlow value, half a second after
 * the action is invoked.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.latestValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ChapterLaunchAction(activity: MetaPptActivity) : Function0<Unit> {
    private val activity: MetaPptActivity

    init {
        this.activity = activity
    }

    override fun invoke() {
        activity.lifecycleScope.launch {
            // The 500 ms delay means the chapter is read after the wait, not at the moment of
            // invocation.
            delay(500)
            // A null latest value skips preparation entirely.
            activity.mViewModel.chapterStateFlow.latestValue()?.let {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.mViewModel.preparePage(it, force = true)
                }
            }
        }
    }
}
