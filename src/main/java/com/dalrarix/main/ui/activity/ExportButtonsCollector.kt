/*
 * Each emitted value re-enables share, download and the three outline actions of
 * GeneratePptActivity, and makes the outline actions clickable again. The value itself is never
 * read.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.setVisible
import kotlinx.coroutines.flow.FlowCollector

/** 生成完成：启用分享、下载和大纲操作 */
class ExportButtonsCollector<T>(private val activity: GeneratePptActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(activity) {
            mBinding.ivShare.setEnabledAlpha(true)
            mBinding.llDownload.setEnabledAlpha(true)
            listOf(mBinding.llEditOutline, mBinding.llAddOutline, mBinding.llRandomOutline).forEach {
                it.setEnabledAlpha(true)
                it?.isClickable = true
            }
            // The download icon is shown only for slides without an image style.
            mBinding.ivDownloadIcon.setVisible(mViewModel.chapter.imgStyle.isNullOrEmpty())
        }
    }
}
