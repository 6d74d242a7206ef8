/*
 * When the published selection is an empty list, resets the fragment's and adapter's selection and
 * redraws the list; null or non-empty values are ignored.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.FileContent
import kotlinx.coroutines.flow.FlowCollector

private class FileListCollector(private val fragment: KnowledgeBaseFragment) : FlowCollector<List<FileContent>?> {
    override suspend fun emit(value: List<FileContent>?) {
        if (value?.isEmpty() == true) {
            fragment.selectedFiles = ArrayList()
            fragment.adapter.selectedItems.clear()
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
