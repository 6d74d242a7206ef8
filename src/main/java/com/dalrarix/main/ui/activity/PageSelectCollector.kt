/*
 * Collects each selected page from a flow and aligns the page indicator, the preview and the
 * thumbnail list with its index, in that order.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.PptPage
import kotlinx.coroutines.flow.FlowCollector

/** 响应当前页切换 */
class PageSelectCollector(private val activity: GeneratePptActivity) :
    FlowCollector<PptPage> {
    override suspend fun emit(value: PptPage) {
        activity.updatePageIndicator(index = value.index)

        // 切换预览
        activity.gotoPage(value.index)

        // 将预览列表滚动到当前页
        activity.scrollThumbnailToSelected()
    }
}
