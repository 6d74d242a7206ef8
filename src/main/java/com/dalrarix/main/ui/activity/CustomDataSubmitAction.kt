/*
 * Adapts a (text, item) callback into a plain search: the item is ignored and only the text is
 * passed to the activity's startSearch.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.CustomDataItem

class CustomDataSubmitAction(private val activity: SearchResultActivity) : (String, CustomDataItem) -> Unit {
    override fun invoke(lastText: String, item: CustomDataItem) {
        submitLastText(lastText, item)
    }

    private fun submitLastText(lastText: String, item: CustomDataItem) {
        activity.startSearch(lastText)
    }
}
