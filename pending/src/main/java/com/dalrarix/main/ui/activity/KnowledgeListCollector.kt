/*
 * Applies each fetched knowledge list to the file screen on the main thread. After ending the
 * loading and refresh indicators, it leaves the list untouched while uploads are queued. Otherwise
 * it toggles the empty view and replaces the adapter data only when the content differs.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.network.params.KnowledgeList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class KnowledgeListCollector(
    private val activity: FileListActivity
) : FlowCollector<KnowledgeList> {
    override suspend fun emit(value: KnowledgeList) {
        activity.refreshFileList(value)
    }
}

private suspend fun FileListActivity.refreshFileList(value: KnowledgeList) {
    withContext(Dispatchers.Main) {
        dismissLoading()
        finishRefresh()
        // While the upload queue has entries, the list and its visibility are left as they are.
        if (uploadQueue.isNotEmpty()) {
            return@withContext
        }
        mBinding.apply {
            if(value.content.isEmpty()){
                llEmpty.setVisible(true)
                recyclerView.hide()
            }else{
                llEmpty.hide()
                recyclerView.setVisible(true)
            }
            // Visibility is set before this check so the empty view stays correct even when the
            // data is unchanged.
            if (isSameContent(value.content, adapter.data)) {
                return@withContext
            }
            val removeList = value.content
            // Selection is reset because old positions would not match the replaced data.
            adapter.selectedPositions().clear()
            selectedItems = arrayListOf()
            updateSelectionUi(selectedItems)
            adapter.notifyChanged()
            // Folders first
            adapter.replaceData(removeList.sortedWith { first, second -> compareValues(!first.folder, !second.folder) })
            uploadFileIdList.clear()
        }
    }
}
