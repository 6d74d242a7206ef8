/*
 * Replays one saved search result into the view model. It emits the matched paper, then the table,
 * then sets a Markdown title and emits HTML content, and finally flags a non-empty table.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.params.SearchParams

internal suspend fun SearchViewModel.initOneHistoryData(item: SearchParams.SearchResultItem?) {
    val matchedPaper = item?.matchedPaper
    if (matchedPaper != null) {
        referenceItemFlow.emit(matchedPaper)
    }
    // The table is emitted even when it is null. If it is null, the function returns on the next
    // line, before the title and content steps.
    generateTableFlow.emit(item?.resultTableData)
    val tableData = item?.resultTableData ?: return
    // 生成 Markdown 表格并写入 sessionTitle
    val markdownTable = tableData.toMarkdown()
    setSessionTitle(markdownTable)
    stringFlow.emit(formatContent(tableData.toHtmlTable(), referenceListState.value))
    // The flag is emitted only when both headers and rows are non-null and non-empty. Otherwise
    // booleanFlow receives nothing.
    if (
        tableData.headers?.isNotEmpty() == true &&
        tableData.rows?.isNotEmpty() == true
    ) booleanFlow.emit(true)
}
