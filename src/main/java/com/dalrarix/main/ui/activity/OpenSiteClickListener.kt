package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.Dialog
import com.dalrarix.framework.utils.IntentUtils

/** Click listener for the website link.
 *
 *  This listener passes the website URL to IntentUtils.copyText and dismisses the current dialog.
 *
 */
object OpenSiteClickListener : (Dialog?) -> Unit {
    fun openSite(it: Dialog?) {
        // The URL goes to copyText and no browser is launched. A null dialog is skipped.
        IntentUtils.copyText(UrlConfig.host("search.example"))
        it?.dismiss()
    }

    override fun invoke(it: Dialog?) {
        openSite(it)
    }
}
