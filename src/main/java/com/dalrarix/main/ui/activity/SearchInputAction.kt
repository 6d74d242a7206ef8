/*
 * Records an entry-point label with SearchQuotaManager and sets isNextQuestion before startSearch
 * runs, then starts a submitted search with the query and type.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.SearchQuotaManager

class SearchInputAction(private val activity: SearchResultActivity) : (String, String?) -> Unit {
    override fun invoke(query: String, type: String?) {
        submitInput(query, type)
    }

    private fun submitInput(query: String, type: String?) {
        SearchQuotaManager.setDeviceModel("searchDetailBottomInput")
        activity.isNextQuestion = true
        activity.startSearch(query, type, submit = true)
    }
}
