/*
 * On confirmation, starts PPT generation, records that the export alert was accepted and dismisses
 * the dialog if present.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import com.dalrarix.network.event.EventTracker

class ExportAlertConfirmHandler(
    private val activity: CommonWebViewActivity
) : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        activity.generatePpt()
        EventTracker.track("PPT-exportAlertClick", mapOf("pass" to true))
        dialog?.dismiss()
    }
}
