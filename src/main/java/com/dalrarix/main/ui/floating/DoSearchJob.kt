/*
 * Builds a search request tied to the uploaded image's id and optional category, then hands it to
 * the window's search view model.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.params.ImageCategory
import com.dalrarix.network.params.SearchParams

/**
 * Starts the search for [query] on the uploaded image, launched from
 * [ImageOptionsWindow]'s `doSearch`.
 */
internal fun doSearchJob(
    query: String,
    receiver: ImageOptionsWindow,
    imageCategory: ImageCategory?,
) {
    val imagePermalink = receiver.imageId

    val params = SearchParams.SearchIDParams(
        query,
        "concise",
        "",
        "web",
        "all",
        null,
        imgId = imagePermalink,
        imgCategory = imageCategory?.category,
    )

    SearchQuotaManager.setDeviceModel("FloatingWindow")
    receiver.setCopyButtonEnabled(false)
    // The copy button is disabled first, and the search view model is bound to the chat view model
    // before the search starts.
    receiver.searchViewModel.bindMainViewModel(receiver.chatViewModel)
    receiver.searchViewModel.search(params, true)
}
