/*
 * Submit callback: it sets the device model "searchDetailTopInput" on the quota manager, then
 * starts a search with the text and the optional type.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.SearchQuotaManager

internal class SearchSubmitHandler(private val activity: SearchResultActivity) : (String, String?) -> Unit {

    override fun invoke(it: String, type: String?) {
        onSubmitInput(it, type)
    }

    private fun onSubmitInput(
        it: String,
        type: String?,
    ) {
        SearchQuotaManager.setDeviceModel("searchDetailTopInput")
        activity.startSearch(it, type)
    }

}
