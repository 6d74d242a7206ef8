package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.FileContent
import kotlinx.coroutines.flow.FlowCollector

class EmptyListCollector(private val fragment: KnowledgeBaseV2Fragment) : FlowCollector<List<FileContent>?> {
    override suspend fun emit(value: List<FileContent>?) {
        onFilesChanged(value)
    }

    private suspend fun onFilesChanged(it: List<FileContent>?) {
        // A null list changes nothing here; one that names every row (select all) ticks them all.
        it?.apply {
            if (isEmpty()) {
                // 空列表处理：清空本地数据并刷新列表
                fragment.items = mutableListOf()
                fragment.adapter.selectedItems.clear()
                // Full redraw, because every row was dropped at once.
                fragment.adapter.notifyDataSetChanged()
            } else if (containsAll(fragment.adapter.data) && !fragment.adapter.selectedItems.containsAll(this)) {
                fragment.adapter.selectAll(true)
            }
        }
    }
}
