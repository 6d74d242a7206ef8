package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.Dialog
import com.dalrarix.framework.utils.IntentUtils

/** Click listener for the website link.
 *
 *  This listener passes the website URL to IntentUtils.copyText and dismisses the current dialog.
 *
 */
object CopySiteClickListener : (Dialog?) -> Unit {
    fun copySite(it: Dialog?) {
        // The URL goes to copyText and no browser is launched. A null dialog is skipped.
        IntentUtils.copyText(UrlConfig.host("search.example"))
        it?.dismiss()
    }

    override fun invoke(it: Dialog?) {
        copySite(it)
    }
}
