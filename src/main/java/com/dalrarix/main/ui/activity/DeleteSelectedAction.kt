/*
 * Dialog callback that asks the view model to delete the ids of all selected items, then dismisses
 * the dialog when it is non-null.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

internal class DeleteSelectedAction(
    private val activity: FileListActivity,
) : (Dialog?) -> Unit {
    override operator fun invoke(dialog: Dialog?) {
        activity.viewModel.deleteTopicFile(activity.selectedItems.map { it.id })
        dialog?.dismiss()
    }
}
