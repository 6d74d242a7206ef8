/*
 * Sends the stored text as a follow-up question when invoked. It then switches the bottom bar to a
 * pulsing stop button and hides the mind-map view.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.show
import com.dalrarix.main.utils.PulseAnimator

class NextQuestionAction(private val activity: SearchResultActivity, private val result: String) : () -> Unit {

    override fun invoke() {
        sendNextQuestion()
    }

    private fun sendNextQuestion() {
        // The flag is set before sendSearch, which receives it as isNextQuestion.
        activity.isNextQuestion = true
        var sourceType: String = AppPreferences.engineType
        activity.sendSearch(
            result,
            sourceType,
            isNextQuestion = activity.isNextQuestion
        )
        // Hides the search entry and side icons so that only the stop button shows, then starts
        // its pulse.
        activity.mBinding.clBottomView.llSearch.hide()
        activity.mBinding.clBottomView.ivSearchBottom.setInvisible()
        activity.mBinding.clBottomView.ivBook.setInvisible()
        activity.mBinding.clBottomView.ivStop.show()
        PulseAnimator.startPulse(activity.mBinding.clBottomView.ivStop)

        // Marks logging as off for the current imgInfo key before the mind-map index is refreshed.
        activity.mViewModel.canLogFlow.put(activity.mViewModel.imgInfo, false)
        activity.onMindMapIndexChanged(activity.mViewModel.topicNameLive)
        activity.mBinding.dclMind.hide()
    }

}
