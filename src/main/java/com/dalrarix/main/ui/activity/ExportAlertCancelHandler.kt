/*
 * Records that the export alert was declined, then dismisses the dialog if one is given.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import com.dalrarix.network.event.EventTracker

class ExportAlertCancelHandler : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        EventTracker.track("PPT-exportAlertClick", mapOf("pass" to false))
        dialog?.dismiss()
    }
}
