package com.dalrarix.main.ui.activity

/**
 * Action that exports the PDF protocol.
 *
 * It uses the activity's exportFile method to export the protocol.
 *
 * @property activity The MetaPdfActivity instance to export the file from.
 *
 * @see MetaPdfActivity.pdfProtocol The PDF protocol to export.
 */
class ExportProtocolAction(private val activity: MetaPdfActivity) : () -> Unit {
    fun exportProtocol() {
        // Exports without a login check. CheckLoginExportAction passes this to requireLogin.
        activity.exportFile(activity.pdfProtocol)
    }

    override fun invoke() {
        exportProtocol()
    }
}
