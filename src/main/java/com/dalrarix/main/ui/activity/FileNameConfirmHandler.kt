/*
 * Confirm callback for a name-input dialog: non-empty text goes to the activity's renameFile,
 * empty text shows a hint toast.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import com.dalrarix.framework.utils.AndroidUtils
import kotlin.jvm.internal.Lambda
import app.res.StringRes
import toast.ToastUtils

internal class FileNameConfirmHandler(
    private val activity: FileListActivity
) : Lambda<Unit>(2), Function2<Dialog?, String, Unit> {
    override fun invoke(dialog: Dialog?, text: String) {
        if (text.isNotEmpty()) {
            activity.renameFile(text)
        } else {
            // Empty input: tell the user instead of submitting
            ToastUtils.show(AndroidUtils.getString(StringRes.nameEmptyHint))
        }
        // Runs on both paths, so the dialog closes even when an empty name was rejected.
        dialog?.dismiss()
    }
}
