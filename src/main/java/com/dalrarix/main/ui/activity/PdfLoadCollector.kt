/*
 * Clears the activity's loading indicator on every emitted status, then acts by value. For 1 or 2
 * it snapshots the PDF view's position, saves it locally and reports the page; for 3 it hands off
 * to a save action; other values do nothing more.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.network.model.PdfPageRecord
import kotlinx.coroutines.flow.FlowCollector

// 收集 PDF 状态：1、2 时记录当前页面位置，3 时交由 Activity 处理
class PdfLoadCollector(private val activity: MetaPdfActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.dismissLoading()
        when (value) {
            1, 2 -> {
                activity.showBookshelfAddedToast(value)
                // Assigned before the bookInfo check, so the activity keeps the snapshot even when
                // no book info exists.
                activity.pageRecord = PdfPageRecord(
                    activity.mBinding.pdfView.currentPage,
                    activity.mBinding.pdfView.zoom,
                    activity.mBinding.pdfView.currentXOffset,
                    activity.mBinding.pdfView.currentYOffset
                )
                activity.mViewModel.bookInfo?.run {
                    val id = this.fileMeta?._id ?: ""
                    AppPreferences.savePdfPageRecord(id, activity.pageRecord)
                    // The view's page index is zero-based, so index 4 is reported as page 5.
                    activity.mViewModel.recordPage(
                        activity.mBinding.pdfView.currentPage + 1,
                        activity.pdfProtocol.topicId
                    )
                }
            }
            3 -> {
                // Receives the status value, which is always 3 here.
                activity.runSaveAction(MoveBookInAction(activity, value))
            }
        }
    }
}
