/*
 * Confirm-dialog action that exits the owning flow dialog, then dismisses the confirm dialog
 * itself.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog

class DismissAndExitAction(dataFlowDialog: DataFlowDialog) : Function1<Dialog?, Unit> {

    private val owner: DataFlowDialog = dataFlowDialog

    override fun invoke(dialog: Dialog?) {
        owner.exitFlow()
        dialog?.dismiss()
    }

}
