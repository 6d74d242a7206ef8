/*
 * Handles each new page list. For a non-empty list it reapplies the latest chapter and refreshes
 * pages. It then rebuilds pageIds from the page titles, publishes them as search keywords, updates
 * the page count and scrolls to the latest current page.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.PptPage
import kotlinx.coroutines.flow.FlowCollector
import log.LogUtil
import app.res.StringRes

/**
 * PPT 页面列表收集器
 * 用于处理页面列表的更新和展示
 */
class PptPageListCollector(private val activity: MetaPptActivity) : FlowCollector<List<PptPage>> {
    /**
     * 收集页面列表更新
     * @param value 新的页面列表
     */
    override suspend fun emit(value: List<PptPage>) {
        if (value.isNotEmpty()) {
            activity.mViewModel.chapterStateFlow.latestValue()?.let { chapter ->
                activity.applyChapter(chapter)
            }
            activity.refreshPages()
        }

        // Cleared even for an empty list, so the emitted search keywords become empty too.
        activity.mViewModel.pageIds.clear()

        // 过滤掉空 HTML 的对象
        val nonEmptyHtmlList = value.filter { it.html.isNotEmpty() }

        // 标题未重复的页面
        val pageTitleList = mutableListOf<PptPage>()
        
        // Indexes count only pages with non-empty HTML, so a default title's number can differ
        // from the page's position in value.
        nonEmptyHtmlList.forEachIndexed { index, item ->
            val reg = "<title>(.*?)</title>".toRegex(RegexOption.IGNORE_CASE)
            // 没有 <title> 时使用带页码的默认标题
            val title = reg.find(item.html)?.groups?.get(1)?.value
                ?: AndroidUtils.getString(StringRes.pageTitleFormat, index + 1)
            if (activity.mViewModel.pageIds.add(title)) {
                pageTitleList.add(item)
            }
        }
        activity.mViewModel.searchKeywords.emit(activity.mViewModel.pageIds)

        LogUtil.debug("pageTitleList:${activity.mViewModel.pageIds}")
        // The total uses the unfiltered list, which includes pages whose HTML is empty.
        activity.updatePageCount(total = value.size)
        // 获取当前页面并跳转
        activity.mViewModel.pageFlow.latestValue()?.let { page ->
            activity.scrollToPage(page.index)
        }
    }
}
