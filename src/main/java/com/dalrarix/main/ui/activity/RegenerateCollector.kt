/*
 * The emitted value is not read. The page comes from mViewModel.currentPageId, whose loading state
 * is cleared and chapter update sent once the outline actions are re-enabled.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.PptRegenerateMessage
import kotlinx.coroutines.flow.FlowCollector

/** 重新生成完成：恢复大纲操作按钮，刷新该页和它的缩略图 */
class RegenerateCollector<T>(private val activity: GeneratePptActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(activity) {
            mBinding.llEditOutline.setEnabledAlpha(true)
            mBinding.llAddOutline.setEnabledAlpha(true)
            mBinding.llRandomOutline.setEnabledAlpha(true)
            val pageId = mViewModel.currentPageId
            sendLoadingState(PptRegenerateMessage(pageId), false)
            sendChapterUpdate(true)
            // A page without a thumbnail is still refreshed in the content page above.
            val index = thumbnailAdapter.getData().indexOfFirst { it?.pageId == pageId }
            // indexOfFirst gives -1 when no thumbnail has this pageId. The "refresh" payload lets
            // the adapter update the matching item in place.
            if (index != -1) {
                thumbnailAdapter.notifyItemChanged(index, "refresh")
            }
        }
    }
}
