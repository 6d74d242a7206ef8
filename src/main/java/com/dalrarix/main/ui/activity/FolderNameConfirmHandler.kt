/*
 * Confirm callback for a name-input dialog: non-empty text goes to the activity's createFolder,
 * empty text shows a hint toast.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import com.dalrarix.framework.utils.AndroidUtils
import kotlin.jvm.internal.Lambda
import app.res.StringRes
import toast.ToastUtils

internal class FolderNameConfirmHandler(
    private val activity: FileListActivity
) : Lambda<Unit>(2), Function2<Dialog?, String, Unit> {
    override fun invoke(dialog: Dialog?, text: String) {
        if (text.isNotEmpty()) {
            activity.createFolder(text)
        } else {
            // Empty input: tell the user instead of submitting
            ToastUtils.show(AndroidUtils.getString(StringRes.nameEmptyHint))
        }
        // Reached on both paths, so an empty name still closes the dialog after the toast.
        dialog?.dismiss()
    }
}
