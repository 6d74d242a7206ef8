/*
 * Receives file-operation results from a flow and updates the list after a successful delete. The
 * collector forwards each pair to onDeleteFileResult. That function ignores other operation types
 * and non-success responses, so nothing changes unless both checks pass.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import res.Strings
import toast.ToastUtils

private class DeleteResultCollector(
    private val activity: FileListActivity
) : FlowCollector<Pair<FileOpType, BaseResponse<Any>>> {
    override suspend fun emit(value: Pair<FileOpType, BaseResponse<Any>>) {
        activity.onDeleteFileResult(value)
    }
}

private fun FileListActivity.onDeleteFileResult(result: Pair<FileOpType, BaseResponse<Any>>) {
    val (type, it) = result
    if (type == FileOpType.DeleteFile) {
        if (it.isCodeSuc()) {
            // Removes every currently selected item from the adapter. This relies on selectedItems
            // still holding the deleted files, so it must run before the selection is reset below.
            selectedItems.forEach { adapter.removeItem(it) }
            mBinding.let { binding ->
                if (adapter.data.isEmpty()){
                    binding.llEmpty.setVisible(true)
                    binding.recyclerView.hide()
                }
            }
            // Selection is cleared after removal so the stale positions and items are not reused.
            adapter.selectedPositions().clear()
            selectedItems = arrayListOf()
            updateSelectionUi(selectedItems)
            ToastUtils.show(AndroidUtils.getString(Strings.fileDeleted))
        }
    }
}
