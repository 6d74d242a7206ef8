/*
 * Opens the search input dialog. The prefilled query comes from the detail view model and falls
 * back to the current search query when that text is empty. The selected option arrives as the
 * dialog text. Saving text goes to SaveLastTextCallback, and starting a search goes to
 * SearchTitleCallback.
 */
package com.dalrarix.main.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.ui.dialog.SendSearchDialog

/**
 * 设计目的：
 * - 处理输入对话框显示
 * 场景：
 * - 在 showConfirmDialog 中作为回调使用
 */
class ShowInputDialogCallback(
    private val activity: FragmentActivity,
    private val fragment: SearchInfoFragment
) : (String) -> Unit {
    override fun invoke(oldQuery: String) {
        val query = fragment.detailViewModel.searchQueryText
            .ifEmpty { fragment.searchViewModel.currentQuery }
        val saveCallback = SaveLastTextCallback(fragment)
        val titleCallback = SearchTitleCallback(fragment)
        val sendSearchDialog =
            SendSearchDialog(
                activity,
                query,
                text = oldQuery,
                autoSearch = false,
                onTextSaved = saveCallback,
                onSearch = titleCallback
            )
        sendSearchDialog.createAndShow()
    }
}
