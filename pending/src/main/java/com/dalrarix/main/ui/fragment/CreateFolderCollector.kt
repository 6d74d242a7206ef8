/*
 * Reacts to a true value by opening a dialog asking for a new folder name, but only while the
 * fragment is attached to an activity. Non-empty text goes to the fragment's createFolder; empty
 * text only shows a prompt toast.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtils

private class CreateFolderCollector(private val fragment: KnowledgeBaseFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.activity?.let {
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
                        // The dialog closes after confirm in both branches, so an empty name means
                        // the user must reopen it.
                        dialog?.dismiss()
                    }
                    .setOnCancel { dialog -> dialog?.dismiss() }
                    .build()
                    .show()
            }
        }
    }
}
