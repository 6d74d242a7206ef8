/*
 * Applies a loaded knowledge listing to the fragment. It resets paging and stops early if the
 * fragment already holds known files. On page zero it drops the first entry named "文章", then
 * toggles the empty view. If the content differs from what the adapter shows, it clears the
 * selection and reloads the fragment's file collections.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class KnowledgeListCollector(private val fragment: KnowledgeBaseFragment) : FlowCollector<KnowledgeList> {
    override suspend fun emit(value: KnowledgeList) {
        fragment.resetPaging()
        if (fragment.knownFiles.isNotEmpty()) return
        // On the first page the "文章" entry is removed from the listing
        val articles = value.content.filterTo(ArrayList()) {
            it.fileName == "文章" && fragment.viewModel.currentPage == 0
        }
        // The cast does not copy, so removing the entry here also changes value.content, which the
        // isSameContent check below then compares.
        val files = value.content as ArrayList<FileContent>
        files.run {
            if (articles.isNotEmpty()) remove(articles[0])
        }
        if (files.isEmpty()) {
            fragment.binding?.llEmpty.show()
            fragment.binding?.recyclerView.hide()
        } else {
            fragment.binding?.llEmpty.hide()
            fragment.binding?.recyclerView.show()
        }
        if (fragment.isSameContent(value.content, fragment.adapter.files)) return
        fragment.adapter.selectedItems.clear()
        fragment.selectedFiles = ArrayList()
        fragment.lifecycleScope.launch {
            fragment.viewModel.fileList.emit(fragment.selectedFiles)
        }
        fragment.adapter.notifyDataSetChanged()
        // allFiles takes the filtered list while adapter.files is emptied before refreshEmptyState
        // runs.
        fragment.allFiles.clear()
        fragment.allFiles.addAll(files)
        fragment.adapter.files.clear()
        fragment.refreshEmptyState()
        fragment.pendingList.clear()
    }
}
