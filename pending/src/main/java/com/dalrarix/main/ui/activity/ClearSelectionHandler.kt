/*
 * Dialog callback that empties the activity's selection: it clears the adapter's selected
 * positions and the selected-item list, redraws the list, refreshes the selection UI, then
 * dismisses the dialog.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog

private class ClearSelectionHandler(
    private val activity: FileListActivity
) : (Dialog?) -> Unit {
    override fun invoke(dialog: Dialog?) {
        activity.adapter.selectedPositions().clear()
        activity.selectedItems = arrayListOf()
        activity.adapter.notifyChanged()
        activity.updateSelectionUi(activity.selectedItems)
        dialog?.dismiss()
    }
}
