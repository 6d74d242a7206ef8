package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.SearchQuotaManager

class SearchInputAction(private val activity: SearchResultActivity) : (String, String?) -> Unit {
    override fun invoke(it: String, s: String?) {
        submitInput(it, s)
    }

    private fun submitInput(it: String, s: String?) {
        // The source tag is set before startSearch so that it is in place when the search runs.
        // The second argument may be null.
        SearchQuotaManager.setDeviceModel("searchDetailBottomInput")
        activity.isNextQuestion = true
        activity.startSearch(it, s, submit = true)
    }
}
