package com.dalrarix.main.ui.activity

/**
 * Action that exports the PDF protocol, requiring user login if necessary.
 * 
 *
 * It checks if the user is logged in,
 * and if not, it requires them to log in before exporting the protocol.
 *
 * @property activity The MetaPdfActivity instance to export the file from.
 *
 * @see MetaPdfActivity.pdfProtocol The PDF protocol to export.
 * @see ExportProtocolAction Action that exports the protocol.
 */
class CheckLoginExportAction(private val activity: MetaPdfActivity) : () -> Unit {
    fun checkLoginAndExport() {
        // Logged-in users export at once. Otherwise requireLogin receives an ExportProtocolAction
        // that performs the export.
        if (activity.isLoggedIn) {
            activity.exportFile(activity.pdfProtocol)
        } else {
            activity.requireLogin(ExportProtocolAction(activity))
        }
    }

    override fun invoke() {
        checkLoginAndExport()
    }
}
