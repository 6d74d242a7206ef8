/*
 * Reacts to each new message list from the activity's flow. While the view model is paused, it
 * re-enables the export, share and page-number controls. It also rebuilds the page search keywords
 * from the current chapter's page titles. It then refreshes titles when the list has more than two
 * messages, or has at most two while paused. Finally it appends messages not yet sent, unless an
 * explanation has started.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityMetaPptBinding
import com.dalrarix.network.params.PptMessage
import com.dalrarix.network.params.PptPage
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringRes

/**
 * PPT 消息收集器
 * 用于处理 PPT 消息的收集和展示
 */
class PptMessageCollector(
    private val activity: MetaPptActivity,
    private val binding: ActivityMetaPptBinding
) : FlowCollector<List<PptMessage>> {
    /**
     * 收集消息列表
     * @param value 新的消息列表
     */
    override suspend fun emit(value: List<PptMessage>) {
        if (activity.mViewModel.isPausedState) {
            activity.setActionEnabled(activity.mBinding.ivExport, true, false)
            activity.setActionEnabled(activity.mBinding.ivShare, true, false)
            // Page labels are shown only when their text is non-empty; a null binding view counts
            // as empty.
            activity.mBinding.tvPage.setVisible(binding.tvPage?.text?.isNotEmpty() == true)
            activity.setActionEnabled(activity.mBinding.tvPage, animate = false)
            activity.mBinding.tvPageLand.setVisible(binding.tvPageLand?.text?.isNotEmpty() == true)
            activity.mBinding.tvPageLand2.setVisible(binding.tvPageLand2?.text?.isNotEmpty() == true)
            activity.setActionEnabled(activity.mBinding.tvPageLand, animate = false)
            activity.setActionEnabled(activity.mBinding.tvPageLand2, animate = false)
            // 当前章节
            val chapter = activity.mViewModel.chapterStateFlow.latestValue()
            chapter?.let { chapter ->
                activity.mViewModel.pageIds.clear()
                // 标题未重复的页面
                val pageTitleList = mutableListOf<PptPage>()
                chapter.pageList.forEachIndexed { index, item ->
                    val reg = "<title>(.*?)</title>".toRegex(RegexOption.IGNORE_CASE)
                    // 没有 <title> 时使用带页码的默认标题
                    val title = reg.find(item.html)?.groups?.get(1)?.value
                        ?: AndroidUtils.getString(StringRes.pageTitleFormat, index + 1)
                    // A page is kept in pageTitleList only when pageIds.add reports the title as
                    // newly added.
                    if (activity.mViewModel.pageIds.add(title)) {
                        pageTitleList.add(item)
                    }
                }
                activity.mViewModel.searchKeywords.emit(activity.mViewModel.pageIds)
            }
        }

        // With two messages, titles refresh only while paused; with three they always refresh.
        if (value.size <= 2) {
            if (activity.mViewModel.isPausedState) {
                activity.refreshTitles()
            }
        } else {
            activity.refreshTitles()
        }

        // Once an explanation has started, no further messages are appended.
        if (activity.mViewModel.explainStarted) {
            return
        }

        if (activity.shouldSendMessages) {
            // 发送未发送过的消息
            value.forEach { message ->
                if (!message.hasSent) {
                    // Marking before appending means a later emission that carries the same
                    // message object will not append it again.
                    message.hasSent = true
                    activity.appendMessage(message.message)
                }
            }
        }
    }
}
