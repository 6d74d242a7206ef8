/*
 * Dialog callback for renaming. Non-empty text is passed to renameFile, empty text only shows a
 * name-empty toast, and the dialog is dismissed in both cases.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import com.dalrarix.framework.utils.AndroidUtils
import res.Strings
import toast.ToastUtils

private class RenameHandler(
    private val activity: FileListActivity
) : (Dialog?, String) -> Unit {
    override fun invoke(dialog: Dialog?, text: String) {
        if (text.isNotEmpty()) {
            activity.renameFile(text)
        } else {
            ToastUtils.show(AndroidUtils.getString(Strings.nameEmpty))
        }
        dialog?.dismiss()
    }
}
