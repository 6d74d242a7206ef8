/*
 * Shows the rename dialog with the current title filled in. Cancel clicks the more button again,
 * and confirm renames only when the new name differs from the current title.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.BookRenameDialog

internal class RenameDialogAction(private val activity: MetaPdfActivity) : () -> Unit {
    override fun invoke() {
        showRenameDialog()
    }

    private fun showRenameDialog() {
        BookRenameDialog(activity,
            activity.pdfProtocol.title,
            onCancel = { activity.mBinding.ivMore.performClick() },
            onConfirmClick = { if (it != activity.pdfProtocol.title) activity.renameBook(it) }
        ).createAndShow()
    }
}
