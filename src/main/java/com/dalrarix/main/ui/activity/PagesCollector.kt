/*
 * Collects each new page list and refreshes the screen from it. The loading view is torn down, and
 * the outline controls and bottom bar are shown or hidden. The indicator total is set and the
 * preview jumps to the selected page. The thumbnail adapter is then filled and trimmed to the
 * list's length.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptThumbnail
import kotlinx.coroutines.flow.FlowCollector

/**
 * 响应页面列表更新，包括页码、缩略图、大纲编辑入口的显示等
 */
class PagesCollector(private val activity: GeneratePptActivity) :
    FlowCollector<List<PptPage>> {
    override suspend fun emit(pages: List<PptPage>) {
        val binding = activity.mBinding
        val viewModel = activity.mViewModel

        // 隐藏并销毁加载动画
        binding.wvLoading.hide()
        binding.wvLoading.destroy()
        // 编辑大纲相关 UI 展示
        binding.llEditOutline.setVisible(viewModel.owner == true)
        binding.llAddOutline.hide()
        binding.llRandomOutline.setVisible(viewModel.owner == true)
        // 列表页面功能 UI 展示
        binding.clBottom.setVisible(pages.isNotEmpty())

        // 刷新页码
        activity.updatePageIndicator(size = pages.size)

        // 跳转到当前页面
        viewModel.pageFlow.latestValue()?.let {
            activity.gotoPage(it.index)
        }
        // 更新页面缩略图
        pages.forEachIndexed { index, pptPage ->
            val item = activity.thumbnailAdapter.getItem(index)
            val url = activity.pageImageUrl(index)
            // A new or filled thumbnail is selected if it holds the current page, or the first page
            // when none is chosen. If there is no thumbnail at this index yet, one is appended.
            val selectedId = viewModel.pageFlow.latestValue()?.id ?: pages.getOrNull(0)?.id
            // This is -1 when selectedId is null, as with an empty list, or when the id is not in
            // this list, and then no thumbnail is marked selected. For example, if the selected id
            // sits at position 2, only index 2 is marked.
            val selectedPosition = pages.indexOfFirst { it.id == selectedId }
            if (item == null) {
                activity.thumbnailAdapter.addItem(
                    PptThumbnail(
                        url = url,
                        pageId = pptPage.id,
                        isLoading = false,
                        isSelected = selectedPosition == index,
                    ),
                )
            } else if (item.url.isEmpty()) {
                // Only thumbnails with an empty url, such as loading placeholders, are filled
                // here. Thumbnails that already have a url keep their url and their selection
                // flag.
                item.url = url
                item.pageId = pptPage.id
                item.isLoading = false
                item.isSelected = selectedPosition == index
                activity.thumbnailAdapter.notifyItemChanged(index)
            }
        }
        // 删除多余的页面缩略图
        val deleteCount = activity.thumbnailAdapter.getDataCount() - pages.size
        if (deleteCount > 0) {
            repeat(deleteCount) {
                // Each removal takes the current last item, so the earlier thumbnails keep their
                // positions.
                activity.thumbnailAdapter.removeItemAt(activity.thumbnailAdapter.getDataCount() - 1)
            }
            activity.thumbnailAdapter.notifyDataSetChanged()
        }
    }
}
