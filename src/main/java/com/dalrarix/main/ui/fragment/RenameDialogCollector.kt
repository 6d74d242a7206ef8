/*
 * Opens a rename dialog on each true value, showing the first selected file's name as its message.
 * Confirming non-empty text passes it to the fragment's renameFile. Cancelling clears the
 * adapter's selection and fragment.items and redraws the list, so no rows stay checked.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtils

class RenameDialogCollector(private val fragment: KnowledgeBaseV2Fragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onRenameRequested(value)
    }

    private suspend fun onRenameRequested(value: Boolean) {
        if (value) {
            // The message reads fragment.items[0], so a true value needs at least one selected
            // item, or building the dialog throws.
            val editDialog = fragment.activity?.let {
                EditDialog(it, DialogType.UploadUrl)
                    .setTitle("重命名")
                    .setHint("请输入新的文件名")
                    .setMessage(fragment.items[0].fileName)
                    .setOnConfirm { dialog, text ->
                        if (text.isNotEmpty()) {
                            fragment.renameFile(text)
                        } else {
                            ToastUtils.show("请输入新的文件名")
                        }
                        // Confirm closes the dialog without clearing the selection, unlike cancel.
                        dialog?.dismiss()
                    }
                    .setOnCancel { dialog ->
                        fragment.adapter.selectedItems.clear()
                        fragment.items = mutableListOf()
                        fragment.adapter.notifyDataSetChanged()
                        dialog?.dismiss()
                    }
                    .create()
            }
            editDialog?.show()
        }
    }
}
