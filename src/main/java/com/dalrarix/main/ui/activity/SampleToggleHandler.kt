/*
 * Click handler that tags the analysis sample group true, shows that group and hides the interview
 * sample text.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding

class SampleToggleHandler(
    private val binding: ActivityVoiceAnswerBinding

) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.groupAnalyzeSample.tag = true
        // If the summary tab is checked, it first clicks the interview button to switch to that
        // tab.
        if (binding.rbSummary.isChecked) {
            binding.rbInterview.performClick()
        }
        hide(binding.tvInterviewSample)
        show(binding.groupAnalyzeSample)
    }
}
