/*
 * Resets the slide screen for each emitted chapter: it retitles the screen, hides page and
 * animation views, and disables export and share. It then restarts statistics polling and reloads
 * the slide web view. It reads and writes the activity's view model, bindings and fields directly.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.main.databinding.ActivityMetaPptBinding
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.params.PptChapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChapterCollector(
    private val activity: MetaPptActivity,
    private val binding: ActivityMetaPptBinding
) : FlowCollector<PptChapter> {

    override suspend fun emit(value: PptChapter) {
        onChapterChanged(value)
    }

    private fun onChapterChanged(chapter: PptChapter) {
        val response = activity.mViewModel.chapterFlow.latestValue()
        val chapterCount = response?.data?.chapters?.size ?: 0
        // The chapter number is prefixed only with more than one chapter and a non-custom chapter.
        // For example, chapterNo 2 with name Intro gives "2 | Intro"; otherwise only the name
        // shows.
        binding.tvTitle.text = String.format("%s%s",
            if (chapterCount > 1 && !chapter.custom) "${chapter.chapterNo} | " else "", chapter.name)

        if (chapter.pptId.isNotEmpty()) {
            activity.loadPpt()
        }

        // This local shadows the constructor binding, so the views below come from
        // activity.mBinding until this.binding is named explicitly.
        val binding = activity.mBinding
        binding.flAnim.tag = false
        binding.flAnim.hide()
        binding.tvPage.hide()
        binding.tvPageLand.hide()
        binding.tvPageLand2.hide()
        activity.setActionEnabled(binding.ivExport, false, false)
        activity.setActionEnabled(binding.ivShare, false, false)
        this.binding.rvIndicator.setInvisible()
        activity.updatePlayingState(false)

        // Cancelling the stored job first keeps one loop per chapter change. The new loop queries
        // every 10 seconds until it is cancelled or the lifecycle scope ends.
        activity.statisticsJob?.cancel()
        activity.statisticsJob = activity.lifecycleScope.launch {
            while (isActive) {
                activity.mViewModel.queryChapterStatistics()
                delay(10000)
            }
        }

        activity.resetPages()
        activity.isWebLoaded = false
        val shareParams = if (AddQueryParamUtil.ssi.isNotEmpty()) {
            "&ssi=${AddQueryParamUtil.ssi}&shareType=${AddQueryParamUtil.shareType}"
        } else {
            ""
        }
        binding.wvContent.loadUrl("${UrlConfig.host("slides.example")}/ppt-webview?captionHeight=50&isPortrait=${!activity.isLandscape}$shareParams")
    }
}
