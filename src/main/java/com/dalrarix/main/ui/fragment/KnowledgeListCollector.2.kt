/*
 * Applies each KnowledgeList emitted to KnowledgeBaseV2Fragment's file list. Every emission first
 * queries file progress and is then dropped while upload jobs exist. Otherwise it switches between
 * the empty, no-permission and list views. If the content differs from the adapter's data, it
 * clears selections, launches a file sync, and reloads allItems sorted with folders first before
 * calling loadInitialData.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.FragmentKowledgeBaseV2Binding
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class KnowledgeListCollector(
    private val fragment: KnowledgeBaseV2Fragment
) : FlowCollector<KnowledgeList> {
    override suspend fun emit(value: KnowledgeList) {
        handleKnowledgeList(value)
    }

    private suspend fun handleKnowledgeList(knowledgeList: KnowledgeList) {
        // Runs before the upload check, so progress is queried even when the list update is
        // skipped.
        fragment.queryFileProgress()

        // 有正在上传的 不刷新列表
        if (fragment.uploadingJobs.isNotEmpty()) return

        val content = knowledgeList.content
        val itemArticles: MutableList<FileContent> = mutableListOf()
        // Only on page 0 are entries whose fileName equals the 文章 literal collected, and only the
        // first of them is removed below.
        itemArticles.addAll(content.filter { it.fileName == "文章" && fragment.mViewModel.currentPage == 0 })
        // The cast does not copy: fileContents is knowledgeList.content itself, so the removal
        // also changes the list later passed to isSameList. The cast throws if content is not an
        // ArrayList.
        val fileContents = knowledgeList.content as ArrayList<FileContent>
        if (itemArticles.isNotEmpty()) {
            fileContents.remove(itemArticles[0])
        }

        if (fileContents.isEmpty()) {
            if (fragment.mViewModel.checkFilePermission(ViewableFileSelector)) {
                fragment.binding?.tvNoPermission?.text = "暂无内容"
                fragment.binding?.ivNoPermission?.setImageDrawable(
                    AndroidUtils.getDrawable2(DrawableIds.emptyContent)
                )
            } else {
                fragment.binding?.tvNoPermission?.text = "您暂无权限查看"
                fragment.binding?.ivNoPermission?.setImageDrawable(
                    AndroidUtils.getDrawable2(DrawableIds.noPermission)
                )
            }
            // Exactly one of the two empty panels is shown, chosen by hasMultipleTurns.
            fragment.binding?.clNoPermission.setVisible(!fragment.mViewModel.hasMultipleTurns())
            fragment.binding?.llEmpty.setVisible(fragment.mViewModel.hasMultipleTurns())
            fragment.binding?.recyclerView.hide()

        } else {
            fragment.binding?.llEmpty.hide()
            fragment.binding?.clNoPermission.hide()
            fragment.binding?.recyclerView.show()
        }

        // Placed after the visibility update, so the views still switch when the content is
        // unchanged.
        if (fragment.isSameList(knowledgeList.content, fragment.adapter.data)) return

        //每刷新一次列表 就去同步一次清除选择
        fragment.adapter.selectedItems.clear()
        fragment.items = mutableListOf()
        // The sync runs in the fragment's lifecycleScope, alongside the reload below.
        fragment.lifecycleScope.launch {
            SyncFilesCoroutine(fragment).syncFiles()
        }


        // allItems receives the full sorted list and adapter.data is emptied before
        // loadInitialData is called.
        val sortedContent = fileContents.sortedWith(FolderFirstComparator())
        fragment.adapter.notifyDataSetChanged()
        fragment.allItems.clear()
        fragment.allItems.addAll(sortedContent)
        fragment.adapter.data.clear()
        fragment.loadInitialData()

        // Reached only when the list actually changed and no uploads were running.
        fragment.uploadingIds.clear()
    }

}
