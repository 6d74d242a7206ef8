/*
 * Defers each end click by the activity's endClickDelay, then runs the single-click action if
 * exactly one click was counted.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivityMetaPptBinding

class EndClickHandler(
    private val binding: ActivityMetaPptBinding,
    private val activity: MetaPptActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        onEndClick(view)
    }

    private fun onEndClick(view: View) {
        // If viewEndClick is null, nothing is posted; the count is read when the delay ends, not
        // at click time.
        binding.viewEndClick?.postDelayed({
            onDelayedEndClick(activity)
        }, activity.endClickDelay)
    }

    // Only a single click within the delay triggers the end-click action
    private fun onDelayedEndClick(activity: MetaPptActivity) {
        if (activity.endClickCount == 1) {
            activity.onEndSingleClick()
        }
    }
}
