/*
 * Collects Unit signals and, for each one, snapshots the PDF view's current page, zoom and x/y
 * offsets into the activity's pageRecord, then persists it under pdfProtocol.recordId.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.network.model.PdfPageRecord
import kotlinx.coroutines.flow.FlowCollector

/**
 * 保存页码变化记录
 */
class PdfRecordSaver(private val activity: MetaPdfActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit)  = with(activity) {
        // Without bookInfo nothing is recorded or saved.
        if (mViewModel.bookInfo != null){
            pageRecord = PdfPageRecord(
                mBinding.pdfView.currentPage,
                mBinding.pdfView.getZoom(),
                mBinding.pdfView.getCurrentXOffset(),
                mBinding.pdfView.getCurrentYOffset()
            )
            AppPreferences.savePdfPageRecord(pdfProtocol.recordId,pageRecord)
        }
    }
}
