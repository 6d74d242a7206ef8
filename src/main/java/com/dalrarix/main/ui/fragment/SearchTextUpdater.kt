/*
 * Stores the latest text in the detail view model as lastText; the CustomDataItem argument is not
 * used.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.CustomDataItem

internal class SearchTextUpdater(
    private val fragment: SearchInfoFragment
) : Function2<String, CustomDataItem?, Unit> {

    override fun invoke(
        lastText: String,
        item: CustomDataItem?
    ) {
        fragment.detailViewModel.lastText = lastText
    }
}
