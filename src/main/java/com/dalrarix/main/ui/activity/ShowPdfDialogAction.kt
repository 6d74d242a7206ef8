package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.dialog.PdfReaderTransModeDialog

/**
 * Action that shows the PDF reader translation mode dialog.
 * 
 *
 * @property activity The `MetaPdfActivity` instance used to present the translation mode dialog with the activity as context.
 */
class ShowPdfDialogAction(private val activity: MetaPdfActivity) : () -> Unit {
    fun showPdfDialog() {
        // The dialog opens with the activity's current transMode. Page selections go through
        // PageIndexChangedAction, which also resends the mode.
        PdfReaderTransModeDialog(
            activity,
            activity.transMode,
            PageIndexChangedAction(activity)
        ).createAndShow()
    }

    override fun invoke() {
        showPdfDialog()
    }
}
