/*
 * On a true value, opens a rename dialog whose message is the first selected file's name.
 * Confirming with text calls renameFile, and empty text only shows a toast. Cancelling drops the
 * whole selection and redraws the list.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtils

private class RenameCollector(private val fragment: KnowledgeBaseFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.activity?.let {
                EditDialog(it, DialogType.UploadUrl)
                    .setTitle("重命名")
                    .setHint("请输入新的文件名")
                    .setMessage(fragment.selectedFiles[0].fileName)
                    .setOnConfirm { dialog, text ->
                        if (text.isNotEmpty()) {
                            fragment.renameFile(text)
                        } else {
                            ToastUtils.show("请输入新的文件名")
                        }
                        dialog?.dismiss()
                    }
                    .setOnCancel { dialog ->
                        fragment.adapter.selectedItems.clear()
                        fragment.selectedFiles = ArrayList()
                        fragment.adapter.notifyDataSetChanged()
                        dialog?.dismiss()
                    }
                    .build()
                    .show()
            }
        }
    }
}
