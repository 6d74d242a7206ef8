/*
 * Click handler that toggles the activity's bar container 300 ms after a click.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivityGeneratePptBinding

class EndClickListener(
    private val binding: ActivityGeneratePptBinding,
    private val activity: GeneratePptActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The toggle is posted on viewEndClick, so if that view is null the click does nothing.
        binding.viewEndClick?.postDelayed(
            {
                activity.toggleBarContainer()
            },
            300,
        )
    }
}
