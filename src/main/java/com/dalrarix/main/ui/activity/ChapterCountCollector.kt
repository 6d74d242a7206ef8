/*
 * Sets the chapter label from each successful chapter response, choosing the multi or single label
 * by chapter count and hiding it in landscape for single-chapter data.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityMetaPptBinding
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringRes

class ChapterCountCollector(
    private val binding: ActivityMetaPptBinding,
    private val activity: MetaPptActivity
) : FlowCollector<BaseResponse<ChapterResp>> {

    override suspend fun emit(value: BaseResponse<ChapterResp>) {
        updateChapterTitle(value)
    }

    private fun updateChapterTitle(response: BaseResponse<ChapterResp>) {
        // Failed responses leave the label as it was; null data or null chapters count as zero,
        // giving the single label.
        if (response.isSuc()) {
            val resp = response.data
            val chapterCount = resp?.chapters?.size ?: 0
            binding.tvChapter.text = if (chapterCount > 1) {
                AndroidUtils.getString(StringRes.multiChapterLabel)
            } else {
                AndroidUtils.getString(StringRes.singleChapterLabel)
            }
            // Portrait always shows it; landscape shows it only with more than one chapter.
            binding.tvChapter.setVisible(!activity.isLandscape || chapterCount > 1)
        }
    }
}
