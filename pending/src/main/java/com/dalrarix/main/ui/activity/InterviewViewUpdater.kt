/*
 * Sets up the screen for the interview tab. It reads the activity's transcript, result, duration
 * and lock flags, hides the other content views and shows the interview markdown view. When the
 * interview is unlocked but has no result yet, it also starts the loading text cycle.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding

/** 切换到面试 Tab 时的视图可见性更新 */
internal class InterviewViewUpdater(
    private val binding: ActivityVoiceAnswerBinding,
    private val activity: VoiceAnswerActivity
) {
    fun updateInterviewViews(view: View) {
        // Removing the paint's shader and invalidating drops any shader-based text styling on the
        // tab button.
        binding.rbInterview.paint.apply { shader = null }
        binding.rbInterview.invalidate()
        // All four conditions must hold; e.g. recordDuration 30 against a show time of 60 keeps
        // the row hidden.
        binding.llInterviewAnalyze.setVisible(activity.transcript.isNotEmpty() && !activity.hasInterviewResult && activity.recordDuration > activity.getInterviewCanShowTime() && activity.isInterviewLocked)
        binding.ivCopy.setVisible(activity.hasInterviewResult)
        binding.markdownView.hide()
        binding.slContent.hide()
        binding.rvQa.hide()
        binding.llFinishRecordLoading.hide()
        binding.markdownViewInterview.show()
        if (binding.groupAnalyzeSample.tag == true  && activity.isInterviewLocked) {
            binding.tvInterviewSample.hide()
            binding.groupAnalyzeSample.show()
            binding.nsvContainer.scrollTo(0, 0)
        }
        if (!activity.isInterviewLocked && !activity.hasInterviewResult) {
            activity.mBinding.llFinishRecordLoading.show()
            activity.startAutoSwitching(1)
        }
    }
}
