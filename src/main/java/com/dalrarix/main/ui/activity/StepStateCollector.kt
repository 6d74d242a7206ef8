/*
 * Applies each (show, text) pair to the title bar. True replaces the search word with the step row
 * and starts its animation once; false stops it and can restore the search bar.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.setVisible
import kotlinx.coroutines.flow.FlowCollector

class StepStateCollector(private val activity: SearchResultActivity) : FlowCollector<Pair<Boolean, String?>> {

    override suspend fun emit(value: Pair<Boolean, String?>) {
        updateTitleStep(value)
    }

    private fun updateTitleStep(value: Pair<Boolean, String?>) {
        val isShowQueue = value.first
        val title = value.second

        activity.toggleLayouts(false)

        activity.isStepQueueShown = isShowQueue

        activity.mBinding.llTitleLayout.apply {
            // 搜索框与标题切换
            tvTitleSearchWord.setVisible(!isShowQueue)
            flStep.setVisible(isShowQueue)
            tvStep.text = title

            if (isShowQueue) {
                // tvStep.tag records that the animation has started, so repeated true emissions
                // don't restart it; a missing tag counts as not started.
                if (tvStep.tag as? Boolean != true) {
                    tvStep.tag = true

                    activity.startStepAnimation()
                }
            } else {
                // Resetting the tag lets the next true emission start the animation again.
                tvStep.tag = false

                activity.valueAnimator?.end()
                activity.valueAnimator = null

                // The search bar comes back only when the page is scrolled to the top.
                if (activity.mBinding.ntdScroll.scrollY == 0) {
                    activity.toggleLayouts(true)
                }
            }
        }

    }

}
