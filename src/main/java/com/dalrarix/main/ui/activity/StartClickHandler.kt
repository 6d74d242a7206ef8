package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivityMetaPptBinding

class StartClickHandler(
    private val binding: ActivityMetaPptBinding,
    private val activity: MetaPptActivity
) : Function1<View, Unit> {
    private fun onStartClick(view: View) {
        // The click only schedules the start, so a state change during getStartDelayMillis means
        // nothing starts.
        binding.viewStartClick?.postDelayed({ startIfPending(activity) }, activity.getStartDelayMillis())
    }

    // Starts only if the activity is still in state 1 when the delay has passed.
    private fun startIfPending(activity: MetaPptActivity) {
        if (activity.getState() == 1) {
            activity.startGeneration()
        }
    }

    override fun invoke(view: View) {
        onStartClick(view)
    }
}
