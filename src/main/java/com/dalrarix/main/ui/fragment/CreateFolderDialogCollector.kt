/*
 * Opens a folder-name dialog on each true value from a Boolean flow and ignores false values.
 * Confirming with non-empty text passes that name to the fragment's createFolder. Empty text only
 * shows a toast.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtils

class CreateFolderDialogCollector(private val fragment: KnowledgeBaseV2Fragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onCreateFolderRequested(value)
    }

    private suspend fun onCreateFolderRequested(value: Boolean) {
        if (value) {
            // If the fragment has no activity, activity is null, so no dialog is built and show
            // below does nothing.
            val editDialog = fragment.activity?.let {
                EditDialog(it, DialogType.CreateFile)
                    .setTitle("新建文件夹")
                    .setHint("请输入文件夹名称")
                    .setMessage("新建文件夹")
                    .setOnConfirm { dialog, text ->
                        if (text.isNotEmpty()) {
                            fragment.createFolder(text)
                        } else {
                            ToastUtils.show("请输入文件夹名称")
                        }
                        // The dialog closes after confirm even when the name was empty, so trying
                        // again needs a new true value.
                        dialog?.dismiss()
                    }
                    .setOnCancel { dialog ->
                        dialog?.dismiss()
                    }
                    .create()
            }
            editDialog?.show()
        }
    }
}
