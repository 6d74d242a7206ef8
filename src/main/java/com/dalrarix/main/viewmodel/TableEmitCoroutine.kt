/*
 * Publishes a generated table in order: the raw data, then its markdown as the session title, then
 * its HTML with references replaced.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.params.GenerateTableData

suspend fun SearchViewModel.emitTable(tableData: GenerateTableData) {
    generateTableFlow.emit(tableData)
    setSessionTitle(tableData.toMarkdown())
    stringFlow.emit(replaceReferences(tableData.toHtmlTable(), referenceListState.value))
}
