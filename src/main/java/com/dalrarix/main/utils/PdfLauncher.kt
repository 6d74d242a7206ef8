/*
 * Opens the PDF reading screen from three sources: each function wraps its item with
 * PdfProtocol.wrap and passes it to MetaPdfActivity.start. The file and reference paths also
 * forward context such as the topic name, a formatted creation date, the query id, the source and
 * the origin index.
 */
package com.dalrarix.main.utils

import android.content.Context
import com.dalrarix.main.ui.activity.MetaPdfActivity
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.SearchParams

/**
 * 打开阅览模式 PDF 的入口的 launch 逻辑
 */
object PdfLauncher {

    /** 从书架打开（BookshelfResp.Content） */
    fun openBookshelfPdf(context: Context, item: BookshelfResp.Content) {
        MetaPdfActivity.start(context, PdfProtocol.wrap(item))
    }

    /** 打开文件（FileContent，含 topicName & createTime） */
    fun openFilePdf(context: Context, item: FileContent, topicName: String) {
        // A missing or non-numeric createTime falls back to 0L, so the date is formatted from
        // epoch zero instead of failing.
        val date = DateUtils.formatEpochDate(item.createTime?.toLongOrNull() ?: 0L)
        MetaPdfActivity.start(
            context,
            PdfProtocol.wrap(item, DateUtils.formatRelativeWithDefault(date), topicName),
            fileContent = item,
            topicName = topicName,
        )
    }

    /** 从参考文献打开 PDF */
    fun openReferencePdf(
        context: Context,
        queryId: String,
        item: SearchParams.ReferenceItem,
        isFromSearch: Boolean = false,
        isReadOnly: Boolean = false,
        source: String = "",
        topicName: String = "",
    ) {
        // fileContent is an empty FileContent only when topicName is set, so the default empty
        // topicName sends null.
        MetaPdfActivity.start(
            context, PdfProtocol.wrap(item, isFromSearch), queryId,
            source = source, originIndex = item.originIndex,
            isReadOnly = isReadOnly, topicName = topicName,
            fileContent = if (topicName.isEmpty()) null else FileContent(),
        )
    }
}
