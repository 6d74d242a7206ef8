/*
 * Re-emits an edited item's table data on generateTableFlow.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.params.SearchParams

internal suspend fun SearchViewModel.refreshAfterEdit(item: SearchParams.SearchResultItem) {
    generateTableFlow.emit(item.resultTableData)
}
